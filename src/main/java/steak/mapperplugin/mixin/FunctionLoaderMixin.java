/*
 * Passes every line list read from a function resource through
 * StringCommandBlockReader.resolveBlockLines and returns that result in place of the original.
 */
package steak.mapperplugin.mixin;

import java.util.List;

import net.minecraft.class_3298;
import net.minecraft.class_5349;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import steak.mapperplugin.CommandBlock.StringCommandBlockReader;

@Mixin(class_5349.class)
public class FunctionLoaderMixin {
    @Inject(method = "readLines", at = @At("RETURN"), cancellable = true)
    private static void onReadLines(class_3298 resource, CallbackInfoReturnable<List<String>> cir) {
        // Runs on every return, so all callers of readLines get the resolved lines.
        List<String> result = StringCommandBlockReader.resolveBlockLines(cir.getReturnValue());
        cir.setReturnValue(result);
    }
}
