/*
 * Exposes class_312's onMouseButton as mapperplugin$onMouseButton, so client code can feed it a
 * button event built from a window handle, button, action and modifier bits.
 */
package steak.mapperplugin.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_312;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Environment(EnvType.CLIENT)
@Mixin(class_312.class)
public interface MouseInvoker {
    @Invoker("onMouseButton")
    void mapperplugin$onMouseButton(long window, int button, int action, int mods);
}
