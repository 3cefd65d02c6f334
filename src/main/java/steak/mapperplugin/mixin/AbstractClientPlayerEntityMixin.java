package steak.mapperplugin.mixin;

import com.mojang.authlib.GameProfile;

import dev.kosmx.playerAnim.api.layered.IAnimation;
import dev.kosmx.playerAnim.api.layered.ModifierLayer;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationAccess;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_638;
import net.minecraft.class_742;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import steak.mapperplugin.Animation.IAnimatedPlayer;
import steak.mapperplugin.Utils.CameraUtil;

/**
 * Gives every client player the layer the mod plays its animations on, added to player-animator's
 * animation stack when the player is created.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_742.class)
public abstract class AbstractClientPlayerEntityMixin implements IAnimatedPlayer {
    @Unique
    private final ModifierLayer<IAnimation> mapperPlugin$modAnimation = new ModifierLayer<>();

    @Inject(method = "<init>", at = @At("RETURN"))
    private void init(class_638 world, GameProfile profile, CallbackInfo ci) {
        PlayerAnimationAccess.getPlayerAnimLayer((class_742) (Object) this).addAnimLayer(1000, mapperPlugin$modAnimation);
    }

    /**
     * While mp:camera's fov_effect_scale is set, it stands in for the game option as the delta of
     * the lerp that ends getFovMultiplier.
     */
    @ModifyArg(method = "getFovMultiplier", at = @At(value = "INVOKE", target = "Lnet/minecraft/util/math/MathHelper;lerp(FFF)F"), index = 0)
    private float fovEffectScale(float delta) {
        return CameraUtil.cameraFovEffectScale != null ? CameraUtil.cameraFovEffectScale : delta;
    }

    @Override
    public ModifierLayer<IAnimation> mapperPlugin$getModAnimation() {
        return mapperPlugin$modAnimation;
    }
}
