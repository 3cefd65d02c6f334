/*
 * Replaces the NBT setter of class_3169 so that loading new NBT into the wrapped entity does not
 * change its UUID.
 */
package steak.mapperplugin.mixin;

import java.util.UUID;

import net.minecraft.class_1297;
import net.minecraft.class_2487;
import net.minecraft.class_3169;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3169.class)
public abstract class EntityDataObjectMixin {
    @Shadow @Final private class_1297 field_13801;

    @Inject(method = "setNbt", at = @At("HEAD"), cancellable = true)
    private void onSetNBT(class_2487 nbt, CallbackInfo ci) {
        // Cancelled unconditionally, so the original body never runs for any entity.
        ci.cancel();
        UUID uuid = field_13801.method_5667();
        field_13801.method_5651(nbt);
        // Writes back the UUID captured before the load, so any UUID carried in nbt does not
        // persist.
        field_13801.method_5826(uuid);
    }
}
