/*
 * Registers client receivers for eight camera packet types, and each hands its fields to one
 * CameraUtil method. They cover toggling use of the set camera, a camera setting with per-axis
 * movement flags, raycast distance, zoom, a restriction given by two vectors, rotation locking,
 * shake and roll. Only two handlers do more than copy fields. The setting handler also switches
 * the perspective option, reads the player position and computes an absolute end time. The zoom
 * handler reads the current field of view.
 */
package steak.mapperplugin.Network;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_243;
import net.minecraft.class_5498;
import net.minecraft.class_746;

import steak.mapperplugin.ArgumentType.EnumType.ShakeTypeArgumentType;
import steak.mapperplugin.Packet.Server.CameraPayload;
import steak.mapperplugin.Utils.CameraUtil;
import steak.mapperplugin.Utils.EasingFunctions;

@Environment(EnvType.CLIENT)
public class Camera {
    public static void NetWorkRegister() {
        ClientPlayNetworking.registerGlobalReceiver(CameraPayload.CameraUsing.ID, (payload, context) -> {
            // The boolean is forwarded directly and nothing else in the packet is read.
            CameraUtil.setCameraSetUse(payload.bool());
        });

        ClientPlayNetworking.registerGlobalReceiver(CameraPayload.CameraSetting.ID, (payload, context) -> {
            // Before the setting is applied, the perspective option is switched to
            // class_5498.field_26665 through the same method_31043 call that Perspective uses.
            context.client().field_1690.method_31043(class_5498.field_26665);

            class_746 player = context.player();
            // The player's position at receipt is passed alongside the vector string, which is
            // forwarded unparsed.
            class_243 playerPos = player.method_19538();
            String vec3String = payload.vec3String();
            float Yaw = payload.Yaw();
            float Pitch = payload.Pitch();
            boolean EnableMoveX = payload.EnableMoveX();
            boolean EnableMoveY = payload.EnableMoveY();
            boolean EnableMoveZ = payload.EnableMoveZ();
            boolean EnableMoveYaw = payload.EnableMoveYaw();
            boolean EnableMovePitch = payload.EnableMovePitch();
            // Duration is treated as seconds: it is multiplied by 1000 and added to the current
            // wall-clock milliseconds. A Duration of 1.5 gives an end time 1500 ms from now. The
            // cast truncates, so 0.0004 s adds 0 ms.
            long endTime = (long) (payload.Duration() * 1000) + System.currentTimeMillis();
            EasingFunctions.EaseType easing = payload.easing();

            CameraUtil.cameraSetHandle(playerPos, vec3String, Yaw, Pitch, EnableMoveX, EnableMoveY, EnableMoveZ, EnableMoveYaw, EnableMovePitch, endTime, easing);
        });

        ClientPlayNetworking.registerGlobalReceiver(CameraPayload.RaycastOptions.ID, (payload, context) -> {
            boolean state = payload.state();
            float distance = payload.distance();

            CameraUtil.cameraRayCastHandle(state, distance);
        });

        ClientPlayNetworking.registerGlobalReceiver(CameraPayload.ZoomOptions.ID, (payload, context) -> {
            boolean state = payload.state();
            float zoom = payload.zoom();
            float duration = payload.duration();
            EasingFunctions.EaseType easing = payload.easing();

            // The field of view in effect when the packet arrives is read from the client options
            // and handed to the zoom handler together with the requested zoom.
            float fov = context.client().field_1690.method_41808().method_41753();

            CameraUtil.cameraZoomHandle(state, zoom, duration, easing, fov);
        });

        ClientPlayNetworking.registerGlobalReceiver(CameraPayload.RestrictOptions.ID, (payload, context) -> {
            boolean state = payload.state();
            class_243 vec1 = payload.vec1();
            class_243 vec2 = payload.vec2();

            // Both corner vectors are passed as received, whether state turns the restriction on
            // or off.
            CameraUtil.cameraRestrictHandle(state, vec1, vec2);
        });

        ClientPlayNetworking.registerGlobalReceiver(CameraPayload.LockRotationOptions.ID, (payload, context) -> {
            boolean allowYaw = payload.allowYaw();
            boolean allowPitch = payload.allowPitch();

            // The two flags only say which rotation axes stay free; the handler decides what
            // locking means.
            CameraUtil.playerRotationHandle(allowYaw, allowPitch);
        });

        ClientPlayNetworking.registerGlobalReceiver(CameraPayload.ShakeOptions.ID, (payload, context) -> {
            float intensity = payload.intensity();
            float duration = payload.duration();
            ShakeTypeArgumentType.Enum shakeType = payload.shakeType();

            // Intensity, duration and shake type are passed unchanged; the shake type is already
            // an enum value in the payload.
            CameraUtil.cameraShakeHandle(intensity, duration, shakeType);
        });

        ClientPlayNetworking.registerGlobalReceiver(CameraPayload.RollOptions.ID, (payload, context) -> {
            float roll = payload.roll();
            float duration = payload.duration();
            EasingFunctions.EaseType easing = payload.easing();

            CameraUtil.cameraRollHandle(roll, duration, easing);
        });
    }
}
