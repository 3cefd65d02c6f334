/*
 * Replaces entity mouse-look handling while a local player exists: each axis is zeroed unless
 * InputManager grants its rotation permission, scaled by 0.15, added to CameraUtil's mouse
 * yaw/pitch when the scripted camera is on, rotated by the current camera roll, and applied to the
 * local player only on the axes CameraUtil allows. It also replaces teleport for class_8113
 * entities, moving them in place within the same world or spawning a copy in another world.
 */
package steak.mapperplugin.mixin;

import java.util.Set;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_2709;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3532;
import net.minecraft.class_746;
import net.minecraft.class_8113;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import steak.mapperplugin.ArgumentType.EnumType.InputPermissionArgumentType;
import steak.mapperplugin.Utils.CameraUtil;
import steak.mapperplugin.Utils.InputManager;

@Environment(EnvType.CLIENT)
@Mixin(class_1297.class)
public abstract class EntityMixin {
    @Shadow protected abstract void method_49792();

    /**
     * The rotation is applied to client.field_1724, the local player, whichever entity this hook
     * is called on.
     */
    @Inject(method = "changeLookDirection", at = @At("HEAD"), cancellable = true)
    private void changeLookDirection(double cursorDeltaX, double cursorDeltaY, CallbackInfo ci) {
        class_310 client = class_310.method_1551();
        if (client.field_1724 != null) {
            // A denied permission zeroes that axis before scaling, so neither the camera nor the
            // player turns on it.
            cursorDeltaX = (InputManager.Permissions.getPermission(InputPermissionArgumentType.Enum.ROTATION_HORIZONTAL)) ? cursorDeltaX : 0.0;
            cursorDeltaY = (InputManager.Permissions.getPermission(InputPermissionArgumentType.Enum.ROTATION_VERTICAL)) ? cursorDeltaY : 0.0;
            // A cursor delta of 10 becomes a rotation of 1.5.
            float yawDelta = (float) cursorDeltaX * 0.15F;
            float pitchDelta = (float) cursorDeltaY * 0.15F;
            ci.cancel();
            class_746 player = client.field_1724;
            if (CameraUtil.cameraSetUse) {
                CameraUtil.mouseYaw += yawDelta;
                CameraUtil.mousePitch += pitchDelta;
                // Mouse pitch is clamped to [−90, 90] so the scripted target cannot pass straight
                // up or down.
                CameraUtil.mousePitch = class_3532.method_15363(CameraUtil.mousePitch, -90.0F, 90.0F);
            }
            float roll = CameraUtil.cameraCurrentRoll;
            float sinRoll = (float) Math.sin(Math.toRadians(roll));
            float cosRoll = (float) Math.cos(Math.toRadians(roll));
            // Rotates the delta by the current roll. At roll 90, finalYawDelta equals pitchDelta and
            // finalPitchDelta equals -yawDelta.
            float finalYawDelta = pitchDelta * sinRoll + yawDelta * cosRoll;
            float finalPitchDelta = pitchDelta * cosRoll - yawDelta * sinRoll;
            if (CameraUtil.playerAllowYawState) {
                player.method_36456(player.method_36454() + finalYawDelta);
                player.field_5982 += finalYawDelta;
            }
            if (CameraUtil.playerAllowPitchState) {
                // Pitch and the stored previous pitch are each clamped to [−90, 90] after the
                // delta is added.
                player.method_36457(player.method_36455() + finalPitchDelta);
                player.method_36457(class_3532.method_15363(player.method_36455(), -90F, 90F));
                player.field_6004 += finalPitchDelta;
                player.field_6004 = class_3532.method_15363(player.field_6004, -90F, 90F);
            }
            // A vehicle, if present, is passed the player through method_5644 after the rotation
            // changes.
            if (player.method_5854() != null) player.method_5854().method_5644(player);
        }
    }

    @Inject(method = "teleport", at = @At("HEAD"), cancellable = true)
    private void teleport(class_3218 world, double destX, double destY, double destZ, Set<class_2709> flags, float yaw, float pitch, CallbackInfoReturnable<Boolean> cir) {
        class_1297 self = (class_1297) (Object) this;
        // Entities that are not class_8113 fall through to the original teleport.
        if (!(self instanceof class_8113)) return;
        cir.cancel();
        // Same world: the entity is moved and rotated in place and the call reports success.
        if (world == self.method_37908()) {
            self.method_5808(destX, destY, destZ, yaw, pitch);
            this.method_49792();
            self.method_5847(yaw);
        } else {
            self.method_18375();
            // Another world: a new entity of the same type is created there and copies this one's
            // data.
            class_1297 entity = self.method_5864().method_5883(world);
            if (entity == null) {
                // If no entity could be created, false is returned and the original is left as it
                // was.
                cir.setReturnValue(false);
                return;
            }
            entity.method_5878(self);
            entity.method_5808(destX, destY, destZ, yaw, pitch);
            entity.method_5847(yaw);
            // The original is removed before the copy is added to the target world.
            self.method_31745(class_1297.class_5529.field_27002);
            world.method_18769(entity);
        }
        cir.setReturnValue(true);
    }
}
