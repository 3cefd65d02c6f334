/*
 * Takes over the camera's per-frame update while CameraUtil.cameraSetUse is on and the focused
 * entity is a player. It eases position and yaw/pitch from CameraUtil's stored previous values
 * toward the current targets, can clamp the position into a box, can pull back along the view by a
 * clipped distance, and then applies shake. A nonzero CameraUtil.cameraOffset is added in every
 * case, and while either feature is active the perspective option is set to
 * class_5498.field_26665. A second hook applies shake at the end of an uncancelled update, and a
 * third adds an eased roll to the Z angle passed to rotationYXZ. Shake offsets are kept on the
 * instance so each shake call can undo the previous one before adding a new one.
 */
package steak.mapperplugin.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1922;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_315;
import net.minecraft.class_4184;
import net.minecraft.class_5498;
import net.minecraft.class_743;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import steak.mapperplugin.ArgumentType.EnumType.ShakeTypeArgumentType;
import steak.mapperplugin.Utils.AimAssistUtil;
import steak.mapperplugin.Utils.CameraUtil;
import steak.mapperplugin.Utils.EasingFunctions;

@Environment(EnvType.CLIENT)
@Mixin(class_4184.class)
public abstract class CameraMixin {
    @Shadow private float field_18718;
    @Shadow private float field_18717;
    @Shadow private class_1297 field_18711;
    @Shadow private class_1922 field_18710;
    @Shadow private boolean field_18709;
    @Shadow private boolean field_18719;
    @Shadow private float field_47549;
    /**
     * Captured once per mixin instance; the field initializer for options below runs after this
     * one and reads from it.
     */
    @Unique
    class_310 client = class_310.method_1551();
    @Unique
    class_315 options = client.field_1690;

    @Shadow protected abstract void method_19322(class_243 pos);
    @Shadow protected abstract void method_19325(float yaw, float pitch);
    @Shadow protected abstract void method_19324(float x, float y, float z);
    @Shadow protected abstract float method_19318(float desiredCameraDistance);
    @Shadow public abstract class_243 method_19326();

    /**
     * The original update is cancelled only when all three conditions hold; otherwise it runs
     * after this hook, and only the offset and perspective steps at the end of this method take
     * effect.
     */
    @Inject(method = "update", at = @At("HEAD"), cancellable = true)
    private void onUpdate(class_1922 area, class_1297 focusedEntity, boolean thirdPerson, boolean inverseView, float tickDelta, CallbackInfo ci) {
        if (CameraUtil.cameraSetUse && focusedEntity instanceof class_1657 player && client.field_1724 != null) {
            ci.cancel();
            // The cancelled body never runs, so the state it would have stored is assigned here
            // instead.
            this.field_18709 = true;
            this.field_18710 = area;
            this.field_18711 = focusedEntity;
            this.field_18719 = true;
            this.field_47549 = tickDelta;
            long startTime = CameraUtil.cameraSetStartTime;
            long endTime = CameraUtil.cameraSetEndTime;
            EasingFunctions.EaseType easeType = CameraUtil.cameraSetEasing;
            // Used as an interpolation fraction between the previous and target values: with
            // prevYaw 10, currentYaw 50 and present 0.25, finalYaw is 10 + 40 × 0.25 = 20.
            double present = EasingFunctions.easingResolver(easeType, startTime, endTime);
            // When moving yaw is enabled, the target follows the mouse yaw that EntityMixin
            // accumulates; otherwise it stays at the fixed cameraYaw.
            float currentYaw = CameraUtil.cameraEnableMoveYaw ? CameraUtil.mouseYaw : CameraUtil.cameraYaw;
            float currentPitch = CameraUtil.cameraEnableMovePitch ? CameraUtil.mousePitch : CameraUtil.cameraPitch;
            float prevYaw = CameraUtil.cameraPrevYaw;
            float prevPitch = CameraUtil.cameraPrevPitch;
            float finalYaw = (float) (prevYaw + (currentYaw - prevYaw) * present);
            float finalPitch = (float) (prevPitch + (currentPitch - prevPitch) * present);
            class_243 prevPos = CameraUtil.cameraPrevPos;
            class_243 currentPos = CameraUtil.clVec(player, CameraUtil.cameraVec3String, tickDelta);
            // Same easing applied per axis: prevPos + (currentPos − prevPos) × present.
            class_243 finalPos = prevPos.method_1019(currentPos.method_1020(prevPos).method_1021(present));
            if (CameraUtil.cameraRestrictState) {
                class_243 pos1 = CameraUtil.cameraRestrictStart;
                class_243 pos2 = CameraUtil.cameraRestrictEnd;
                // Each axis is first raised to at least the start corner and then lowered to at
                // most the end corner: with start x 0, end x 10 and finalPos x −3, the result is
                // 0.
                class_243 value = new class_243(Math.max(pos1.field_1352, finalPos.field_1352),Math.max(pos1.field_1351, finalPos.field_1351),Math.max(pos1.field_1350, finalPos.field_1350));
                finalPos = new class_243(Math.min(pos2.field_1352, value.field_1352), Math.min(pos2.field_1351, value.field_1351), Math.min(pos2.field_1350, value.field_1350));
            }
            method_19322(finalPos);
            method_19325(finalYaw, finalPitch);
            if (CameraUtil.cameraRayCastState) {
                float distance = CameraUtil.cameraRayCastDistance;
                // The desired distance is the player's method_55693 value times
                // cameraRayCastDistance, and method_19318 returns the distance actually used; the
                // camera then moves back by that amount along its own first axis.
                float movementAmount = method_19318(player.method_55693() * distance);
                method_19324(-movementAmount, 0.0F, 0.0F);
            }
            // Cancelling at HEAD returns before the RETURN hook below can run, so shake for the
            // scripted path has to be applied here.
            cameraShakeUpdate();
            class_743 input = (class_743) client.field_1724.field_3913;
            boolean notAimAssisting = !AimAssistUtil.aimAssistInteracting;
            boolean hasMovementInput = input.field_3907 != 0.0F || input.field_3905 != 0.0F;
            // Only while the player gives movement input and aim assist is not interacting are the
            // body, head and entity yaw set to CameraUtil.playerCameraYaw.
            if (notAimAssisting && hasMovementInput) {
                float playerYaw = CameraUtil.playerCameraYaw;
                player.field_6220 = playerYaw;
                player.method_5636(playerYaw);
                player.field_5982 = playerYaw;
                player.method_36456(playerYaw);
            }
        }
        // Added on top of whatever position is current at this point; skipped when the offset
        // equals class_243.field_1353.
        if (!CameraUtil.cameraOffset.equals(class_243.field_1353)) {
            class_243 offset = CameraUtil.cameraOffset;
            method_19322(this.method_19326().method_1019(offset));
        }
        // Checked on every update, so any change to the perspective option is undone on the next
        // frame while the camera is scripted or offset, and the action-bar message is shown again
        // each time.
        if ((CameraUtil.cameraSetUse || !CameraUtil.cameraOffset.equals(class_243.field_1353)) && options.method_31044() != class_5498.field_26665 && client.field_1724 != null) {
            client.field_1724.method_7353(class_2561.method_43471("commands.camera.set.perspective_disabled").method_54663(-2142128), true);
            options.method_31043(class_5498.field_26665);
        }
    }

    /**
     * Runs only when update was not cancelled, i.e. on the normal path.
     */
    @Inject(method = "update", at = @At("RETURN"))
    private void cameraShake(class_1922 area, class_1297 focusedEntity, boolean thirdPerson, boolean inverseView, float tickDelta, CallbackInfo ci) {
        cameraShakeUpdate();
    }

    /**
     * Changes only the third argument of rotationYXZ, the Z angle in radians.
     */
    @ModifyArg(method = "setRotation", at = @At(value = "INVOKE", target = "Lorg/joml/Quaternionf;rotationYXZ(FFF)Lorg/joml/Quaternionf;"), index = 2)
    private float onSetRotation(float angleZ) {
        if (this.field_18711 instanceof class_1657) {
            float startRoll = CameraUtil.cameraStartRoll;
            float targetRoll = CameraUtil.cameraEndRoll;
            // No roll has been set and none is pending, so the vanilla angle is returned and no
            // easing is computed.
            if (CameraUtil.cameraCurrentRoll == targetRoll && targetRoll == 0) return angleZ;
            long startTime = CameraUtil.cameraRollStartTime;
            long endTime = CameraUtil.cameraRollEndTime;
            EasingFunctions.EaseType easeType = CameraUtil.cameraRollEasing;
            double present = EasingFunctions.easingResolver(easeType, startTime, endTime);
            // With start 0, target 90 and present 0.5, currentRoll is 45 degrees, so about 0.785
            // radians are added to angleZ.
            float currentRoll = startRoll + (float) (present * (targetRoll - startRoll));
            // Stored so EntityMixin can rotate mouse deltas by the roll on screen.
            CameraUtil.cameraCurrentRoll = currentRoll;
            return (float) (currentRoll * (Math.PI / 180)) + angleZ;
        }
        return angleZ;
    }

    /**
     * Offsets from the previous shake call; the next call subtracts them before adding fresh ones,
     * so the offsets do not accumulate.
     */
    @Unique
    private double lastShakeX = 0.0;
    @Unique
    private double lastShakeY = 0.0;
    @Unique
    private double lastShakeZ = 0.0;
    @Unique
    private float lastShakeYaw = 0.0F;
    @Unique
    private float lastShakePitch = 0.0F;

    @Unique
    private void cameraShakeUpdate() {
        long lastSystemTime = CameraUtil.cameraShakeStartTime;
        long systemTime = System.currentTimeMillis();
        long duration = CameraUtil.cameraShakeEndTime;
        // cameraShakeEndTime is compared as an absolute end time in milliseconds, not as a
        // length.
        if (systemTime >= duration) return;
        ShakeTypeArgumentType.Enum shakeType = CameraUtil.cameraShakeType;
        // Fraction of the shake window elapsed, measured from cameraShakeStartTime.
        double progress = (double) (systemTime - lastSystemTime) / (duration - lastSystemTime);
        // The sine envelope is 0 at the start and end and peaks at the midpoint: progress 0.5
        // gives full cameraShakeIntensity.
        float intensity = CameraUtil.cameraShakeIntensity * (float) Math.sin(Math.PI * progress);
        if (shakeType.equals(ShakeTypeArgumentType.Enum.POSITIONAL)) {
            // Each axis gets a random offset in [−0.1 × intensity, 0.1 × intensity]; at intensity
            // 2 that is ±0.2.
            float offsetX = (float) (Math.random() * 2.0 - 1.0) * (intensity * 0.1F);
            float offsetY = (float) (Math.random() * 2.0 - 1.0) * (intensity * 0.1F);
            float offsetZ = (float) (Math.random() * 2.0 - 1.0) * (intensity * 0.1F);
            class_243 pos = CameraUtil.cameraPrevPos;
            class_243 shakePos = pos.method_1031(offsetX, offsetY, offsetZ);
            // The previous offset is removed first, then the new one is added.
            this.method_19322(this.method_19326().method_1031(-lastShakeX, -lastShakeY, -lastShakeZ));
            this.method_19322(this.method_19326().method_1031(offsetX, offsetY, offsetZ));
            // onUpdate eases from cameraPrevPos, so the shaken value becomes the start point of
            // the next scripted move.
            CameraUtil.cameraPrevPos = shakePos;
            lastShakeX = offsetX;
            lastShakeY = offsetY;
            lastShakeZ = offsetZ;
        } else if (shakeType.equals(ShakeTypeArgumentType.Enum.ROTATIONAL)) {
            // Rotational offsets are random in [−3 × intensity, 3 × intensity].
            float offsetYaw = (float) (Math.random() * 2.0 - 1.0) * (intensity * 3.0F);
            float offsetPitch = (float) (Math.random() * 2.0 - 1.0) * (intensity * 3.0F);
            float cameraYaw = this.field_18718;
            float cameraPitch = this.field_18717;
            this.method_19325(cameraYaw - lastShakeYaw, cameraPitch - lastShakePitch);
            this.method_19325(cameraYaw + offsetYaw, cameraPitch + offsetPitch);
            // As with position, these values become the easing start for onUpdate's next frame.
            CameraUtil.cameraPrevYaw = cameraYaw + offsetYaw;
            CameraUtil.cameraPrevPitch = cameraPitch + offsetPitch;
            lastShakeYaw = offsetYaw;
            lastShakePitch = offsetPitch;
        }
    }
}
