/*
 * Registers a receiver that passes the local player, a selected slot number and a lock flag from
 * HotbarPayload to HotbarUtil.hotbarHandle. The slot number is passed through as received.
 */
package steak.mapperplugin.Network;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_746;

import steak.mapperplugin.Packet.Server.HotbarPayload;
import steak.mapperplugin.Utils.HotbarUtil;

@Environment(EnvType.CLIENT)
public class Hotbar {
    public static void NetworkRegister() {
        ClientPlayNetworking.registerGlobalReceiver(HotbarPayload.ID, (payload, context) -> {
            class_746 player = context.player();
            int selectedItem = payload.selectedItem();
            boolean isLocked = payload.isLocked();

            HotbarUtil.hotbarHandle(player, selectedItem, isLocked);
        });
    }
}
