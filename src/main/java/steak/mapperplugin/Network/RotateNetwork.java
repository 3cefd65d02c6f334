/*
 * Applies a server-sent yaw and pitch to the local client player, then sends the same angles back
 * to the server in a class_2828.class_2831 packet together with the player's method_24828 flag.
 */
package steak.mapperplugin.Network;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2828;
import net.minecraft.class_746;

import steak.mapperplugin.Packet.Server.RotatePayload;

@Environment(EnvType.CLIENT)
public class RotateNetwork implements INetwork {
    @Override
    public void register() {
        ClientPlayNetworking.registerGlobalReceiver(RotatePayload.ID, (payload, context) -> {
            float yaw = payload.yaw();
            float pitch = payload.pitch();
            class_746 player = context.player();
            player.method_36456(yaw);
            player.method_36457(pitch);
            player.method_5847(yaw);
            // field_5982 and field_6004 receive the same yaw and pitch as the setters above, so
            // every copy of the angles agrees.
            player.field_5982 = yaw;
            player.field_6004 = pitch;

            player.field_3944.method_52787(new class_2828.class_2831(yaw, pitch, player.method_24828()));
        });
    }
}
