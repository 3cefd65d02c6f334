package steak.mapperplugin.mixin;

import net.minecraft.class_1309;
import net.minecraft.class_4760;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

/**
 * Exposes the hoglin brain's private static setAttackTarget, which remembers the target in the
 * hoglin's brain. The body only runs if the mixin was not applied.
 */
@Mixin(targets = "net.minecraft.entity.mob.HoglinBrain")
public interface HoglinBrainInvoker {
    @Invoker("setAttackTarget")
    static void setAttackTarget(class_4760 hoglin, class_1309 target) {
        throw new AssertionError();
    }
}
