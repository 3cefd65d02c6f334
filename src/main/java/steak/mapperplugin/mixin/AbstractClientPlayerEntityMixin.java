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
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import steak.mapperplugin.Animation.IAnimatedPlayer;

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

    @Override
    public ModifierLayer<IAnimation> mapperPlugin$getModAnimation() {
        return mapperPlugin$modAnimation;
    }
}
