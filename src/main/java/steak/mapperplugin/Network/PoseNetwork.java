/*
 * Keeps Pose.playerPoseMap in step with server pose packets on the client: a type of -1 empties
 * the whole map, any other type picks a class_4050 constant by ordinal and stores it under the
 * local player's method_5667 key, and disconnecting removes one entry.
 */
package steak.mapperplugin.Network;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_310;
import net.minecraft.class_4050;
import net.minecraft.class_634;

import steak.mapperplugin.Command.Pose;
import steak.mapperplugin.Packet.Server.PosePayload;

@Environment(EnvType.CLIENT)
public class PoseNetwork implements INetwork {
    @Override
    public void register() {
        ClientPlayNetworking.registerGlobalReceiver(PosePayload.ID, (payload, context) -> {
            // -1 is the clear signal; any other value is used directly as an index into values(),
            // so it must lie between 0 and the enum's length minus one.
            if (payload.type() == -1) {
                Pose.playerPoseMap.clear();
            } else {
                class_4050[] poses = class_4050.values();
                class_4050 pose = poses[payload.type()];
                Pose.playerPoseMap.put(context.player().method_5667(), pose);
            }
        });
    }

    @Override
    public void onClientDisconnected(class_634 handler, class_310 client) {
        Pose.playerPoseMap.remove(handler.method_2879().getId());
    }
}
