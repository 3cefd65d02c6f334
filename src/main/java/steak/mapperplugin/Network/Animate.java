/*
 * Registers three client receivers that route animation packets into AnimateHandler. Data hands
 * over a map from class_2960 keys to lists of byte arrays. Play starts playback for an entity
 * UUID, and Stop ends it.
 */
package steak.mapperplugin.Network;

import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2960;
import net.minecraft.class_638;

import steak.mapperplugin.Packet.Server.AnimatePayload;
import steak.mapperplugin.Utils.AnimateHandler;

@Environment(EnvType.CLIENT)
public class Animate {
    public static void NetWorkingRegister() {
        ClientPlayNetworking.registerGlobalReceiver(AnimatePayload.Data.ID, (payload, context) -> {
            HashMap<class_2960, List<byte[]>> animations = payload.animations();
            AnimateHandler.update(animations);
        });

        ClientPlayNetworking.registerGlobalReceiver(AnimatePayload.Play.ID, (payload, context) -> {
            UUID uuid = payload.uuid();
            class_2960 identifier = payload.identifier();
            // The class_638 is read from the client's field_1687 when the packet arrives, so the
            // handler works in whichever world is loaded at that moment.
            class_638 clientWorld = context.client().field_1687;
            boolean stop = payload.stop();

            // The stop flag from the Play packet is passed through together with the receiving
            // player.
            AnimateHandler.play(uuid, identifier, clientWorld, context.player(),stop);
        });

        ClientPlayNetworking.registerGlobalReceiver(AnimatePayload.Stop.ID, (payload, context) -> {
            UUID uuid = payload.uuid();
            boolean clear = payload.clear();
            class_638 clientWorld = context.client().field_1687;

            // The clear flag is forwarded as received, along with the world read at receipt, like
            // Play.
            AnimateHandler.stop(uuid, clear,clientWorld);
        });
    }
}
