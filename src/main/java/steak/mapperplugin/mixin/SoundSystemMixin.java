package steak.mapperplugin.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1140;
import net.minecraft.class_1297;
import net.minecraft.class_243;
import net.minecraft.class_4184;
import net.minecraft.class_4227;
import net.minecraft.class_4238;
import net.minecraft.class_9054;

import org.joml.Quaternionf;
import org.joml.Vector3f;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import steak.mapperplugin.ClientRegistry;

@Environment(EnvType.CLIENT)
@Mixin(class_1140.class)
public abstract class SoundSystemMixin {

    @Shadow
    @Final
    private class_4238 field_18948;

    @Shadow
    @Final
    private class_4227 field_18946;

    @Shadow
    private boolean field_5563;

    @Inject(method = "updateListenerPosition", at = @At("HEAD"), cancellable = true)
    public void updateListenerPosition(class_4184 camera, CallbackInfo ci) {
        // Unless both flags are true, the normal listener update runs.
        if (ClientRegistry.soundListenerMode.method_41753() && this.field_5563) {
            if (camera.method_19332()) {
                // The cancel comes before the null check, so with no focused entity the listener
                // is left unchanged.
                ci.cancel();
                class_1297 focusedEntity = camera.method_19331();
                if (focusedEntity == null) {
                    return;
                }
                // The transform is computed here, on the client thread that moves the entity, and
                // only setting it is queued on field_18948.
                class_9054 transform = getEntitySoundListenerTransform(focusedEntity);
                this.field_18948.execute(() -> this.field_18946.method_55584(transform));
            }
        }
    }

    @Unique
    private class_9054 getEntitySoundListenerTransform(class_1297 focusedEntity) {
        // 将角度转换为弧度
        float yawRadians = (float) Math.toRadians(focusedEntity.method_36454());
        float pitchRadians = (float) Math.toRadians(focusedEntity.method_36455());

        // As the camera turns: yaw 0 faces +Z (south), and a positive pitch looks down.
        Quaternionf yawRotation = new Quaternionf().rotateY((float) Math.PI - yawRadians);
        Quaternionf pitchRotation = new Quaternionf().rotateX(-pitchRadians);
        // Applied to a vector, yaw times pitch rotates by pitch about X first, then by yaw about
        // Y.
        Quaternionf totalRotation = yawRotation.mul(pitchRotation);

        // With yaw and pitch at 0 these turn into +Z forward and +Y up. A yaw of 90 alone turns
        // forward into (-1, 0, 0).
        Vector3f HORIZONTAL = new Vector3f(0f, 0f, -1f);
        Vector3f VERTICAL = new Vector3f(0f, 1f, 0f);

        HORIZONTAL.rotate(totalRotation);
        VERTICAL.rotate(totalRotation);

        return new class_9054(focusedEntity.method_33571(), new class_243(HORIZONTAL), new class_243(VERTICAL));
    }
}
