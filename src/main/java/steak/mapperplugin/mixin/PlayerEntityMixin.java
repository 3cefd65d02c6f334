/*
 * Overrides three behaviours of class_1657. The pose that updatePose passes to setPose is replaced
 * by one stored per UUID in Pose.playerPoseMap. field_6008 is cleared after applyDamage unless the
 * PLAYERS_NO_DAMAGE_INVULNERABLE flag is set. getDisplayName returns a name from Player.nameMap
 * when one exists.
 */
package steak.mapperplugin.mixin;

import java.util.UUID;

import net.minecraft.class_1282;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_268;
import net.minecraft.class_4050;
import net.minecraft.class_5250;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import steak.mapperplugin.Command.Player;
import steak.mapperplugin.Command.Pose;
import steak.mapperplugin.GlobalRegistry;

@Mixin(class_1657.class)
public abstract class PlayerEntityMixin {
    @Unique
    class_1657 self = (class_1657)(Object)this;

    @ModifyArg(method = "updatePose", at = @At(value = "INVOKE", target = "Lnet/minecraft/entity/player/PlayerEntity;setPose(Lnet/minecraft/entity/EntityPose;)V"))
    private class_4050 setPose(class_4050 pose) {
        // A player with no map entry keeps the computed pose; a stored pose overrides it on every
        // updatePose call for as long as it stays in the map.
        return Pose.playerPoseMap.getOrDefault(self.method_5667(), pose);
    }

    @Inject(method = "applyDamage", at = @At("RETURN"))
    private void onApplyDamage(class_1282 source, float amount, CallbackInfo ci) {
        class_1937 world = self.method_37908();
        // With the flag false, field_6008 returns to 0 after every applied damage; with it true,
        // the value is left as is.
        if (!world.method_8450().method_8355(GlobalRegistry.PLAYERS_NO_DAMAGE_INVULNERABLE)) {
            self.field_6008 = 0;
        }
    }

    @Inject(method = "getDisplayName",at = @At("HEAD"), cancellable = true)
    private void onGetDisplayName(CallbackInfoReturnable<class_2561> cir){
        UUID uuid = self.method_5667();
        String name = Player.nameMap.get(uuid);
        // A missing entry leaves the original getDisplayName to run.
        if(name==null) return;
        // The stored name is wrapped by class_268.method_1142 together with self.method_5781(),
        // and the result is returned instead of the original one.
        class_5250 mutableText = class_268.method_1142(self.method_5781(), class_2561.method_30163(name));
        cir.setReturnValue(mutableText);
    }

}
