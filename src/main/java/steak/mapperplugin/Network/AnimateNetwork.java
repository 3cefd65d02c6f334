/*
 * Client receivers for the three animation packets. Data replaces the local animation table with
 * the server's table, Play starts an animation on the entity with the given uuid, and Stop stops
 * animations on it. All of them hand off to AnimateHandler. On disconnect the client animation
 * manager is cleared; the server sends its full table again on the next join.
 */
package steak.mapperplugin.Network;

import java.util.UUID;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_634;
import net.minecraft.class_638;

import steak.mapperplugin.Animation.ClientAnimationManager;
import steak.mapperplugin.Packet.Server.AnimatePayload;
import steak.mapperplugin.Utils.AnimateHandler;

@Environment(EnvType.CLIENT)
public class AnimateNetwork implements INetwork {
    @Override
    public void register() {
        // 动画包
        ClientPlayNetworking.registerGlobalReceiver(
            AnimatePayload.Data.ID,
            (payload, context) -> {
                // 获取数据
                AnimateHandler.update(payload.animations());
            }
        );

        // Along with the target uuid, the animation id and the stop flag, Play also passes the
        // world loaded when the packet arrives and the local player.
        ClientPlayNetworking.registerGlobalReceiver(
            AnimatePayload.Play.ID,
            (payload, context) -> {
                UUID uuid = payload.uuid();
                class_2960 identifier = payload.identifier();
                class_638 world = context.client().field_1687;
                boolean stop = payload.stop();

                // 触发
                AnimateHandler.play(uuid, identifier, world, context.player(), stop);
            }
        );

        // The clear flag is forwarded as-is; how it changes stopping is decided in AnimateHandler.
        ClientPlayNetworking.registerGlobalReceiver(
            AnimatePayload.Stop.ID,
            (payload, context) -> {
                UUID uuid = payload.uuid();
                boolean clear = payload.clear();
                class_638 world = context.client().field_1687;

                // 触发
                AnimateHandler.stop(uuid, clear, world);
            }
        );
    }

    @Override
    public void onClientDisconnected(class_634 handler, class_310 client) {
        ClientAnimationManager.getInstance().clearAnimations();
    }
}
