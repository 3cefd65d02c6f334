/*
 * Registers a receiver that records a class_4050 for the local player in the shared
 * Command.Pose.playerPoseMap, keyed by the UUID from method_5667.
 */
package steak.mapperplugin.Network;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_4050;

import steak.mapperplugin.Packet.Server.PosePayload;

@Environment(EnvType.CLIENT)
public class Pose {
    public static void NetWorkRegister(){
        ClientPlayNetworking.registerGlobalReceiver(PosePayload.ID,(payload, context) -> {
            // A type of -1 empties the whole map, removing entries for every UUID, not just this
            // player's.
            if (payload.type() == -1){
                steak.mapperplugin.Command.Pose.playerPoseMap.clear();
            }
            else {
                class_4050[] poses = class_4050.values();
                // Other values index class_4050.values(); putting again for the same UUID replaces
                // the earlier pose.
                class_4050 pose = poses[payload.type()];
                steak.mapperplugin.Command.Pose.playerPoseMap.put(context.player().method_5667(),pose);
            }
        });
    }
}
