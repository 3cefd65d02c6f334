/*
 * Exposes class_304's reset method as mapperplugin$reset; callers cast a class_304 instance to
 * this interface to invoke it.
 */
package steak.mapperplugin.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_304;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Environment(EnvType.CLIENT)
@Mixin(class_304.class)
public interface KeybindingInvoker {
    @Invoker("reset")
    void mapperplugin$reset();
}
