package steak.mapperplugin.mixin;

import net.minecraft.class_266;
import net.minecraft.class_267;
import net.minecraft.class_2995;
import net.minecraft.class_9015;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import steak.mapperplugin.Manager.HudManager;

/**
 * Keeps the changed score of a player who has a HUD, for ServerPlayerEntityMixin to send to that
 * player alone.
 */
@Mixin(class_2995.class)
public abstract class ServerScoreboardMixin {
    @Inject(method = "updateScore", at = @At("RETURN"))
    private void onUpdateScore(class_9015 scoreHolder, class_266 objective, class_267 score, CallbackInfo ci) {
        String holderName = scoreHolder.method_5820();
        if (HudManager.addedCount.containsKey(holderName))
            HudManager.updateScore(holderName, objective.method_1113(), score.method_55397());
    }
}
