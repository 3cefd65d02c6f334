/*
 * Adds three hooks to class_1309. After applyDamage, field_6008 is reset unless the
 * MOBS_NO_DAMAGE_INVULNERABLE flag read through world.method_8450() is set. Every living attribute
 * builder gets PLAYERS_MULTI_JUMP with a default of 1. Damage calls with an amount of exactly -1
 * on entities listed in Target.mobEntitySet are short-circuited.
 */
package steak.mapperplugin.mixin;

import java.util.UUID;

import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_5132;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import steak.mapperplugin.Command.Target;
import steak.mapperplugin.GlobalRegistry;

@Mixin(class_1309.class)
public abstract class LivingEntityMixin{
    @Unique
    class_1309 self = (class_1309) (Object)this;

    @Inject(method = "applyDamage", at = @At("RETURN"))
    protected void onApplyDamage(class_1282 source, float amount, CallbackInfo ci) {
        class_1937 world = self.method_37908();
        // When the flag is false, field_6008 is zeroed after every applied damage; when it is
        // true, the value that applyDamage left is kept.
        if (!world.method_8450().method_8355(GlobalRegistry.MOBS_NO_DAMAGE_INVULNERABLE)) {
            self.field_6008 = 0;
        }
    }

    @Inject(method = "createLivingAttributes", at= @At("TAIL"), cancellable = true)
    private static void createLivingAttributes(CallbackInfoReturnable<class_5132.class_5133> cir) {
        // At TAIL the original attributes are already in the builder, so the returned builder is
        // extended rather than rebuilt.
        cir.setReturnValue(cir.getReturnValue().method_26868(
                GlobalRegistry.PLAYERS_MULTI_JUMP,  // 属性实例
                1D  // 默认值
        ));
    }

    @Inject(method = "damage",at = @At("HEAD"),cancellable = true)
    private void damage(class_1282 source, float amount, CallbackInfoReturnable<Boolean> cir){
        UUID uuid = self.method_5667();
        // -1 acts as a marker. Only a listed UUID together with an amount of exactly -1 returns
        // true without running damage, and removing the UUID makes the marker work once per
        // registration. Any other amount, even on a listed entity, proceeds normally.
        if(!Target.mobEntitySet.contains(uuid)||amount!=-1) return;
        cir.setReturnValue(true);
        Target.mobEntitySet.remove(uuid);
    }

}
