/*
 * Holds camera state set by commands in public static fields, which are this class's only output.
 * Each *Handle method records targets, flags, easing and millisecond start and end timestamps for
 * a camera move, ray cast, zoom, boundary box, rotation lock, shake, roll, offset or FOV effect
 * scale. clVec turns the stored position string into a world position from the player's
 * interpolated position and the snapshot taken by cameraSetHandle. setCameraSetUse snapshots the
 * live camera as the start of a transition. reset returns every effect to its idle values.
 */
package steak.mapperplugin.Utils;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1657;
import net.minecraft.class_241;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_315;
import net.minecraft.class_3532;
import net.minecraft.class_4184;
import net.minecraft.class_5498;
import net.minecraft.class_746;

import steak.mapperplugin.ArgumentType.EnumType.ShakeTypeArgumentType;

@Environment(EnvType.CLIENT)
public class CameraUtil {
    /**
     * Captured when the class loads; the three zoom FOV fields below read their initial value from
     * this same option.
     */
    private static final class_315 options = class_310.method_1551().field_1690;

    public static boolean cameraSetUse = false;
    public static String cameraVec3String = "";
    public static float cameraYaw;
    public static float cameraPitch;

    public static boolean cameraEnableMoveX;
    public static boolean cameraEnableMoveY;
    public static boolean cameraEnableMoveZ;
    public static boolean cameraEnableMoveYaw;
    public static boolean cameraEnableMovePitch;

    public static long cameraSetStartTime;
    public static long cameraSetEndTime;
    public static EasingFunctions.EaseType cameraSetEasing;

    public static float cameraStartRoll = 0;
    public static float cameraCurrentRoll = 0;
    public static float cameraEndRoll = 0;
    public static long cameraRollStartTime;
    public static long cameraRollEndTime;
    public static EasingFunctions.EaseType cameraRollEasing;

    /**
     * Camera position and rotation snapshotted by setCameraSetUse as the starting pose of a
     * transition.
     */
    public static class_243 cameraPrevPos = class_243.field_1353;
    public static float cameraPrevYaw = 0;
    public static float cameraPrevPitch = 0;

    public static boolean cameraRayCastState = false;
    public static float cameraRayCastDistance = 0;

    public static boolean cameraZoomState = false;
    public static double cameraZoomStartFov = options.method_41808().method_41753();
    public static double cameraZoomCurrentFov = options.method_41808().method_41753();
    public static double cameraZoomEndFov = options.method_41808().method_41753();
    public static EasingFunctions.EaseType cameraZoomEasing;
    public static long cameraZoomStartTime = 0L;
    public static long cameraZoomEndTime = 0L;

    public static boolean cameraRestrictState = false;
    public static class_243 cameraRestrictStart = class_243.field_1353;
    public static class_243 cameraRestrictEnd = class_243.field_1353;

    public static float cameraShakeIntensity = 0.0f;
    public static long cameraShakeStartTime = 0L;
    public static long cameraShakeEndTime;
    public static ShakeTypeArgumentType.Enum cameraShakeType;

    public static class_243 cameraOffset = class_243.field_1353;

    /**
     * Null means no override; cameraFovEffectHandle maps any negative scale to null.
     */
    public static Float cameraFovEffectScale = null;

    /**
     * Player position snapshot from cameraSetHandle; clVec uses it as the base for axes whose move
     * flag is off.
     */
    public static double playerPrevX;
    public static double playerPrevY;
    public static double playerPrevZ;

    public static boolean playerAllowYawState = true;
    public static boolean playerAllowPitchState = true;
    /**
     * The rotation that "^" offsets are turned by in clVec, copied from the camera in
     * setCameraSetUse.
     */
    public static float mouseYaw = 0f;
    public static float mousePitch = 0f;
    public static float playerCameraYaw;

    /**
     * Records the start time and copies the current camera pose into both the cameraPrev* and
     * mouse* fields. Turning it off also writes class_5498.field_26664 to the options through
     * method_31043.
     */
    public static void setCameraSetUse(boolean state){
        CameraUtil.cameraSetUse = state;
        CameraUtil.cameraSetStartTime = System.currentTimeMillis();

        class_4184 camera = class_310.method_1551().field_1773.method_19418();
        cameraPrevPos = camera.method_19326();
        cameraPrevYaw = camera.method_19330();
        cameraPrevPitch = camera.method_19329();
        mouseYaw = camera.method_19330();
        mousePitch = camera.method_19329();

        if (!state) class_310.method_1551().field_1690.method_31043(class_5498.field_26664);
    }

    // "~" components are relative to the player, "^" components are local to the mouse rotation, otherwise absolute
    public static class_243 clVec(class_1657 player, String vec3, float tickDelta){
        // Splits on single spaces, so anything other than exactly three parts, double spaces
        // included, yields the zero vector.
        String[] vec3String = vec3.split(" ");
        if (vec3String.length != 3) return class_243.field_1353;

        double finalX, finalY, finalZ;

        // A bare "~" or "^" is an offset of 0; absolute parts are parsed whole further down.
        finalX = vec3String[0].length() > 1 ? Double.parseDouble(vec3String[0].substring(1)) : 0;
        finalY = vec3String[1].length() > 1 ? Double.parseDouble(vec3String[1].substring(1)) : 0;
        finalZ = vec3String[2].length() > 1 ? Double.parseDouble(vec3String[2].substring(1)) : 0;

        // Interpolates between the player's previous-tick and current coordinates by tickDelta, so
        // the result moves smoothly between ticks.
        double lerpX = class_3532.method_16436(tickDelta, player.field_6014, player.method_23317());
        double lerpY = class_3532.method_16436(tickDelta, player.field_6036, player.method_23318());
        double lerpZ = class_3532.method_16436(tickDelta, player.field_5969, player.method_23321());

        // This branch needs all three parts to start with "~". Moving axes add the interpolated
        // position and frozen axes add the snapshot. For example, "~ ~2 ~" with the player at (10,
        // 64, 5) and all axes moving gives (10, 67.6, 5).
        if (vec3String[0].startsWith("~") && vec3String[1].startsWith("~") && vec3String[2].startsWith("~")){
            finalX += cameraEnableMoveX ? lerpX : playerPrevX;
            // Every branch adds 1.6 to Y on top of the computed height.
            finalY = finalY + (cameraEnableMoveY ? lerpY : playerPrevY) + 1.6;
            finalZ += cameraEnableMoveZ ? lerpZ : playerPrevZ;
            return new class_243(finalX, finalY, finalZ);
        }

        if(vec3String[0].startsWith("^") && vec3String[1].startsWith("^") && vec3String[2].startsWith("^")){
            // The local offset and mouse rotation are passed to Vec3Pos.toAbsolutePos, and the
            // player base is added to the returned vector.
            class_243 rotatedOffset = Vec3Pos.toAbsolutePos(new class_241(mousePitch, mouseYaw), new class_243(finalX, finalY, finalZ));
            finalX = rotatedOffset.field_1352 + (cameraEnableMoveX ? lerpX : playerPrevX);
            finalY = rotatedOffset.field_1351 + (cameraEnableMoveY ? lerpY : playerPrevY) + 1.6;
            finalZ = rotatedOffset.field_1350 + (cameraEnableMoveZ ? lerpZ : playerPrevZ);
            return new class_243(finalX,finalY,finalZ);
        }

        // Absolute form: the whole strings are re-parsed, discarding the substring values read
        // above.
        finalX = Double.parseDouble(vec3String[0]);
        finalY = Double.parseDouble(vec3String[1]);
        finalZ = Double.parseDouble(vec3String[2]);

        // A moving axis adds only the player's displacement since the snapshot. For example,
        // absolute X 100 with the player moved from 10 to 12 gives 102.
        finalX += cameraEnableMoveX ? lerpX - playerPrevX : 0;
        finalY = finalY + (cameraEnableMoveY ? lerpY - playerPrevY : 0) + 1.6;
        finalZ += cameraEnableMoveZ ? lerpZ - playerPrevZ : 0;

        return new class_243(finalX, finalY, finalZ);
    }

    /**
     * Stores the target and the snapshot, but leaves cameraSetUse and cameraSetStartTime
     * untouched. endTime is stored as passed, whereas zoom, roll and shake add a duration to the
     * current time.
     */
    public static void cameraSetHandle(class_243 playerPos, String vec3String, float yaw, float pitch, boolean enableMoveX, boolean enableMoveY, boolean enableMoveZ, boolean enableMoveYaw, boolean enableMovePitch, long endTime, EasingFunctions.EaseType easing){
        playerPrevX = playerPos.field_1352;
        playerPrevY = playerPos.field_1351;
        playerPrevZ = playerPos.field_1350;

        cameraVec3String = vec3String;
        cameraYaw = yaw;
        cameraPitch = pitch;

        cameraEnableMoveX = enableMoveX;
        cameraEnableMoveY = enableMoveY;
        cameraEnableMoveZ = enableMoveZ;
        cameraEnableMoveYaw = enableMoveYaw;
        cameraEnableMovePitch = enableMovePitch;

        cameraSetEndTime = endTime;
        cameraSetEasing = easing;
    }

    public static void cameraRayCastHandle(boolean state, float distance){
        cameraRayCastState = state;
        cameraRayCastDistance = distance;
    }

    /**
     * The target FOV is fov / zoom, so FOV 70 at zoom 2 ends at 35. When state is false, the start
     * FOV is reset to fov. When state is true, the previous start FOV is kept, and the current FOV
     * is set to that start value.
     */
    public static void cameraZoomHandle(boolean state, float zoom, float duration, EasingFunctions.EaseType easing, float fov){
        cameraZoomState = state;

        cameraZoomEasing = easing;

        if (!state) cameraZoomStartFov = fov;
        cameraZoomCurrentFov = cameraZoomStartFov;
        cameraZoomEndFov = fov / zoom;

        long systemTime = System.currentTimeMillis();
        cameraZoomStartTime = systemTime;
        // Duration is in seconds, so 1.5 becomes 1500 ms after now.
        cameraZoomEndTime = (long) (duration * 1000) + systemTime;
    }

    /**
     * Sorts the two corners per axis so start holds the minima and end the maxima. For example,
     * (5, 0, -2) and (1, 3, 4) give start (1, 0, -2) and end (5, 3, 4).
     */
    public static void cameraRestrictHandle(boolean state, class_243 vec1, class_243 vec2){
        class_243 start = new class_243(Math.min(vec1.field_1352, vec2.field_1352), Math.min(vec1.field_1351, vec2.field_1351), Math.min(vec1.field_1350, vec2.field_1350));
        class_243 end = new class_243(Math.max(vec1.field_1352, vec2.field_1352), Math.max(vec1.field_1351, vec2.field_1351), Math.max(vec1.field_1350, vec2.field_1350));

        cameraRestrictState = state;
        cameraRestrictStart = start;
        cameraRestrictEnd = end;
    }

    public static void playerRotationHandle(boolean allowYaw, boolean allowPitch){
        playerAllowYawState = allowYaw;
        playerAllowPitchState = allowPitch;
    }

    public static void cameraShakeHandle(float intensity, float duration, ShakeTypeArgumentType.Enum shakeType){
        long systemTime = System.currentTimeMillis();
        cameraShakeIntensity = intensity;
        cameraShakeStartTime = systemTime;
        // A duration of 0 makes the end time equal the start time.
        cameraShakeEndTime = systemTime + (long)(duration * 1000f);
        cameraShakeType = shakeType;
    }

    public static void cameraRollHandle(float roll, float duration, EasingFunctions.EaseType easing){
        // Roll 0 with duration -1 is the instant-reset case: the angles are zeroed while the times
        // and easing keep their old values.
        if (roll == 0 && duration == -1) {
            cameraStartRoll = 0;
            cameraCurrentRoll = 0;
            cameraEndRoll = 0;
            return;
        }

        long systemTime = System.currentTimeMillis();
        // A new roll starts from the current roll, so chained rolls continue without a jump.
        cameraStartRoll = cameraCurrentRoll;
        cameraEndRoll = roll;
        cameraRollStartTime = systemTime;
        cameraRollEndTime = systemTime + (long) (duration * 1000);

        cameraRollEasing = easing;
    }

    public static void cameraOffsetHandle(class_243 offset){
        cameraOffset = offset;
    }

    public static void cameraNormalize(class_746 player){
        // Writes the player's yaw back after passing it through class_3532.method_15393.
        player.method_36456(class_3532.method_15393(player.method_36454()));
    }

    public static void cameraFovEffectHandle(Float fovEffectScale){
        // The argument is unboxed for the comparison, so it must be non-null.
        CameraUtil.cameraFovEffectScale = fovEffectScale < 0 ? null : fovEffectScale;
    }

    /**
     * Idle state: the zoom start and end both become the FOV option truncated to an int, because
     * the zoom factor is 1. Shake intensity is 0, roll uses the reset case, and the FOV override
     * is cleared. Fields set by cameraSetHandle are not cleared.
     */
    public static void reset(class_310 client){
        CameraUtil.setCameraSetUse(false);
        CameraUtil.cameraZoomHandle(false, 1, 0, null, (int) client.field_1690.method_41808().method_41753());
        CameraUtil.cameraRestrictHandle(false, class_243.field_1353, class_243.field_1353);
        CameraUtil.cameraRayCastHandle(false,0);
        CameraUtil.playerRotationHandle(true, true);
        CameraUtil.cameraShakeHandle(0,0, ShakeTypeArgumentType.Enum.POSITIONAL);
        CameraUtil.cameraRollHandle(0,-1,EasingFunctions.EaseType.LINEAR);
        CameraUtil.cameraOffsetHandle(class_243.field_1353);
        CameraUtil.cameraFovEffectHandle(-1f);
    }
}
