/*
 * Runs a hook at the start of class_1799's use method. When the stack carries a component under
 * GlobalRegistry.USE_EVENT_COMPONENT, that component's onUse receives the user and hand. Nothing
 * is cancelled, so the original use logic still runs afterwards.
 */
package steak.mapperplugin.mixin;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import steak.mapperplugin.DataComponent.UseEventComponent;
import steak.mapperplugin.GlobalRegistry;

@Mixin(class_1799.class)
public abstract class ItemStackMixin {
    /**
     * Cast of the mixin instance to its target type, so class_1799 methods such as method_57824
     * can be called on it.
     */
    @Unique
    class_1799 self = (class_1799) (Object)this;

    @Inject(method = "use",at = @At("HEAD"))
    private void onUse(class_1937 world, class_1657 user, class_1268 hand, CallbackInfoReturnable<class_1271<class_1799>> cir){
        // The hook runs only when world.field_9236 is false; this early return guards the
        // unchecked cast of user to class_3222 below.
        if(world.field_9236) return;
        UseEventComponent component = self.method_57824(GlobalRegistry.USE_EVENT_COMPONENT);
        // A stack without the component yields null and is skipped.
        if(component!=null){
            component.onUse((class_3222) user,hand);
        }
    }
}
