/*
 * Hooks the end of class_743's tick on the client and does four things in order. When
 * CameraUtil.cameraSetUse is on and there is movement input, it folds that input's direction into
 * a camera-relative yaw and turns the movement into forward-only motion. It then sends
 * KeyboardInputPayload packets when any of three bindings changes state, and asks the server to
 * stop an animation once the player moves. InputManager.Operate.tick runs last. The prev* fields
 * carry binding states from tick to tick, so packets go out only on changes.
 */
package steak.mapperplugin.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_310;
import net.minecraft.class_315;
import net.minecraft.class_3532;
import net.minecraft.class_743;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import steak.mapperplugin.Packet.Client.KeyboardInputPayload;
import steak.mapperplugin.Packet.Server.AnimatePayload;
import steak.mapperplugin.Utils.AnimateHandler;
import steak.mapperplugin.Utils.CameraUtil;
import steak.mapperplugin.Utils.InputManager;

@Environment(EnvType.CLIENT)
@Mixin(class_743.class)
public abstract class KeyboardInputMixin {
    @Shadow @Final
    private class_315 field_3902;
    /**
     * Client instance cached once, read each tick by inputPayloadSender and animationHandler.
     */
    @Unique
    private final class_310 client = class_310.method_1551();
    @Unique
    class_743 input = (class_743) (Object)this;
    /**
     * Last tick's binding states; because they start false, a binding already held on the first
     * tick still produces a packet.
     */
    @Unique
    private boolean prevAtkBool = false;
    @Unique
    private boolean prevUseBool = false;
    @Unique
    private boolean prevSpaceBool = false;

    @Inject(method = "tick",at = @At("RETURN"))
    private void onTickReturn(boolean slowDown, float slowDownFactor, CallbackInfo ci){
        // getDirectionOffset must run before the two fields are overwritten, because it reads
        // their signs. Afterwards the input is forced to straight forward, so the player moves
        // toward CameraUtil.playerCameraYaw.
        if((input.field_3907!=0||input.field_3905!=0)&&CameraUtil.cameraSetUse){
            CameraUtil.playerCameraYaw = getDirectionOffset();
            // Forward magnitude is slowDownFactor while slowDown is set, otherwise 1.0.
            input.field_3905 = slowDown ? slowDownFactor : 1.0f;
            input.field_3907 = 0.0f;
        }
        inputPayloadSender();
        animationHandler(input);
        InputManager.Operate.tick();
    }

    @Unique
    private float getDirectionOffset() {
        // The base yaw is mouseYaw when cameraEnableMoveYaw is set, otherwise the fixed cameraYaw.
        float yaw = CameraUtil.cameraEnableMoveYaw ? CameraUtil.mouseYaw : CameraUtil.cameraYaw;
        float directionOffset = 0;
        // The four diagonal cases are tested before the single-axis ones. With only a positive
        // field_3905, or both fields zero, the offset stays 0.
        if (input.field_3905 > 0 && input.field_3907 > 0) {
            directionOffset = -45;
        }
        else if (input.field_3905 > 0 && input.field_3907 < 0) {
            directionOffset = 45;
        }
        else if (input.field_3905 < 0 && input.field_3907 > 0) {
            directionOffset = -135;
        }
        else if (input.field_3905 < 0 && input.field_3907 < 0) {
            directionOffset = 135;
        }
        else if (input.field_3905 < 0) {
            directionOffset = 180;
        }
        else if (input.field_3907 > 0) {
            directionOffset = -90;
        }
        else if (input.field_3907 < 0) {
            directionOffset = 90;
        }

        return class_3532.method_15393(yaw + directionOffset);
    }

    @Unique
    private void inputPayloadSender(){
        boolean atkBool = client.field_1690.field_1886.method_1434();
        boolean useBool = client.field_1690.field_1904.method_1434();
        boolean spaceBool = client.field_1690.field_1903.method_1434();

        // A change in either mouse binding sends one MouseInput carrying both current states; if
        // both change in the same tick, two identical packets go out.
        if(atkBool!=prevAtkBool){
            ClientPlayNetworking.send(new KeyboardInputPayload.MouseInput(atkBool, useBool));
        }
        if (useBool!=prevUseBool) {
            ClientPlayNetworking.send(new KeyboardInputPayload.MouseInput(atkBool, useBool));
        }
        if(spaceBool!=prevSpaceBool){
            ClientPlayNetworking.send(new KeyboardInputPayload.SpaceInput(spaceBool));
        }
        // Stored after sending, so the next tick compares against this tick's states.
        prevAtkBool = atkBool;
        prevUseBool = useBool;
        prevSpaceBool = spaceBool;
    }

    @Unique
    private void animationHandler(class_743 input){
        // Only positive field_3905 or field_3907 values, or either boolean flag, count as moving;
        // negative values alone do not.
        boolean isMoving = input.field_3905>0|| input.field_3907>0|| input.field_3904|| input.field_3903;
        boolean isSelf = AnimateHandler.isSelf;
        // A Stop packet is sent on every tick in which all three conditions hold, not only once.
        if(!AnimateHandler.canBreak||!isMoving||!isSelf) return;
        class_746 player = client.field_1724;
        // The packet needs the player's UUID, so it is skipped while client.field_1724 is null.
        if(player==null) return;
        ClientPlayNetworking.send(new AnimatePayload.Stop(player.method_5667(),false));
    }

}
