/*
 * Client receivers that apply server-sent skin and name changes to players by UUID through
 * PlayerUtil, also recording names in Player.nameMap. On disconnect only the entry keyed by
 * handler.method_2879().getId() is removed from that map; other names stay.
 */
package steak.mapperplugin.Network;

import java.util.UUID;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_310;
import net.minecraft.class_634;

import steak.mapperplugin.Command.Player;
import steak.mapperplugin.Packet.Server.PlayerPayload;
import steak.mapperplugin.Player.PlayerUtil;

@Environment(EnvType.CLIENT)
public class PlayerNetwork implements INetwork {
    @Override
    public void register() {
        ClientPlayNetworking.registerGlobalReceiver(PlayerPayload.Skin.ID, (payload, context) -> {
            PlayerUtil.updateSkin(payload.uuid(), payload.skin());
        });
        ClientPlayNetworking.registerGlobalReceiver(PlayerPayload.Name.ID, (payload, context) -> {
            UUID uuid = payload.uuid();
            String name = payload.name();
            // The name is stored in the map before updateName runs.
            Player.nameMap.put(uuid, name);
            PlayerUtil.updateName(uuid, name);
        });
    }
    @Override
    public void onClientDisconnected(class_634 handler, class_310 client) {
        Player.nameMap.remove(handler.method_2879().getId());
    }
}
