/*
 * Server side: when a client sends an animation-stop packet, the online player with the uuid in
 * the payload is looked up and passed to Animate.stop.
 */
package steak.mapperplugin.Network;

import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;

import steak.mapperplugin.Command.Animate;
import steak.mapperplugin.Packet.Server.AnimatePayload;

public class AnimationStop {
    public static void NetWorkRegister() {
        // 动画停止包
        ServerPlayNetworking.registerGlobalReceiver(
            AnimatePayload.Stop.ID,
            (payload, context) -> {
                // 获取数据
                UUID uuid = payload.uuid();
                // The player is found from the uuid carried in the payload, not from the
                // connection that sent the packet.
                Animate.stop(context.server().method_3760().method_14602(uuid));
            }
        );
    }
}
