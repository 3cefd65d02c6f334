/*
 * Draws each post effect registered in ShaderUtil.postEffectEntryMap at the window's framebuffer
 * size right after entity outlines are drawn, and while zoom is active, eases the field of view
 * returned by getFov toward CameraUtil.cameraZoomEndFov.
 */
package steak.mapperplugin.mixin;

import com.mojang.blaze3d.systems.RenderSystem;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_4184;
import net.minecraft.class_757;
import net.minecraft.class_9779;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import steak.mapperplugin.Utils.CameraUtil;
import steak.mapperplugin.Utils.EasingFunctions;
import steak.mapperplugin.Utils.ShaderUtil;

@Environment(EnvType.CLIENT)
@Mixin(class_757.class)
public abstract class GameRendererMixin {
    @Shadow @Final private class_4184 field_18765;
    @Shadow private float field_3999;
    @Shadow private float field_4019;

    @Unique
    class_310 client = class_310.method_1551();

    @Shadow public abstract class_4184 method_19418();

    @Inject(method = "render", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/render/WorldRenderer;drawEntityOutlinesFramebuffer()V", shift = At.Shift.AFTER))
    private void render(class_9779 tickCounter, boolean tick, CallbackInfo ci) {
        int width = client.method_22683().method_4480();
        int height = client.method_22683().method_4507();
        // Blending and depth testing are switched off and the texture matrix reset before the
        // entries draw.
        RenderSystem.disableBlend();
        RenderSystem.disableDepthTest();
        RenderSystem.resetTextureMatrix();
        // Each entry gets the same width, height and tick delta; the draw order is the map's
        // iteration order.
        ShaderUtil.postEffectEntryMap.forEach((identifier, postEffectEntry) -> {
            float tickDelta = tickCounter.method_60636();
            postEffectEntry.render(width, height, tickDelta);
        });
    }

    @Inject(method = "getFov", at = @At(value = "RETURN"), cancellable = true)
    private void zoomModify(class_4184 camera, float tickDelta, boolean changingFov, CallbackInfoReturnable<Double> cir) {
        if (CameraUtil.cameraZoomState) {
            long startTime = CameraUtil.cameraZoomStartTime;
            long endTime = CameraUtil.cameraZoomEndTime;
            EasingFunctions.EaseType easeType = CameraUtil.cameraZoomEasing;
            double progress = EasingFunctions.easingResolver(easeType, startTime, endTime);
            double currentFov = CameraUtil.cameraZoomCurrentFov;
            double targetFov = CameraUtil.cameraZoomEndFov;
            // The stored FOV is scaled by class_3532.method_16439(tickDelta, field_3999,
            // field_4019) before easing.
            currentFov *= class_3532.method_16439(tickDelta, this.field_3999, this.field_4019);
            // Moves the value toward the target by the eased progress: with current 70, target 30
            // and progress 0.25, the result is 70 − 40 × 0.25 = 60.
            currentFov = currentFov - (currentFov - targetFov) * progress;
            // Written back to cameraZoomStartFov.
            CameraUtil.cameraZoomStartFov = currentFov;
            // When the eased value equals the FOV option's value, the vanilla result is kept.
            if (currentFov == client.field_1690.method_41808().method_41753()) return;
            cir.setReturnValue(currentFov);
        }
    }
}
