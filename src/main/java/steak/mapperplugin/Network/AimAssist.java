/*
 * Registers a client receiver that unpacks the aim-assist packet's yaw and pitch angles, maximum
 * distance, target-mode byte and focus time. It passes them unchanged to
 * AimAssistUtil.aimAssistHandle, once for each packet received.
 */
package steak.mapperplugin.Network;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

import steak.mapperplugin.Packet.Server.AimAssistPayload;
import steak.mapperplugin.Utils.AimAssistUtil;

@Environment(EnvType.CLIENT)
public class AimAssist {
    public static void NetWorkRegister(){
        ClientPlayNetworking.registerGlobalReceiver(AimAssistPayload.ID,(payload, context) -> {
            float yawAngle = payload.yawAngle();
            float pitchAngle = payload.pitchAngle();
            float maxDistance = payload.maxDistance();
            byte byteTargetMode = payload.byteTargetMode();
            long focusTime = payload.focusTime();

            AimAssistUtil.aimAssistHandle(yawAngle,pitchAngle,maxDistance,byteTargetMode,focusTime);
        });
    }
}
