/*
 * Takes over the rest of class_8011's executeMount. The hook fires where the method reads
 * CANT_RIDE_PLAYERS_EXCEPTION, repeats the remaining mount checks itself and sets the result to 1,
 * so code from that field read onward never runs when every check passes. The three exception
 * types are built locally from commands.ride.mount.failure.* translation keys.
 */
package steak.mapperplugin.mixin;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.Dynamic2CommandExceptionType;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import net.minecraft.class_1297;
import net.minecraft.class_2168;
import net.minecraft.class_2561;
import net.minecraft.class_2752;
import net.minecraft.class_3222;
import net.minecraft.class_8011;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_8011.class)
public abstract class RideCommandMixin {

    @Unique
    private static final SimpleCommandExceptionType RIDE_LOOP_EXCEPTION = new SimpleCommandExceptionType(class_2561.method_43471("commands.ride.mount.failure.loop"));
    @Unique
    private static final SimpleCommandExceptionType WRONG_DIMENSION_EXCEPTION = new SimpleCommandExceptionType(class_2561.method_43471("commands.ride.mount.failure.wrong_dimension"));
    @Unique
    private static final Dynamic2CommandExceptionType GENERIC_FAILURE_EXCEPTION = new Dynamic2CommandExceptionType((rider, vehicle) -> class_2561.method_54159("commands.ride.mount.failure.generic", rider, vehicle));

    @Inject(method = "executeMount",at = @At(value = "FIELD",target = "Lnet/minecraft/server/command/RideCommand;CANT_RIDE_PLAYERS_EXCEPTION:Lcom/mojang/brigadier/exceptions/SimpleCommandExceptionType;"), cancellable = true)
    private static void onExecuteMount(class_2168 source, class_1297 rider, class_1297 vehicle, CallbackInfoReturnable<Integer> cir) throws CommandSyntaxException{
        // Checks run in order: a loop (the vehicle appears in rider.method_24204()), then
        // different worlds, then the method_5873 call itself. The first failure throws, and later
        // checks are not reached.
        if (rider.method_24204().anyMatch((entityx) -> {
            return entityx == vehicle;
        })) {
            throw RIDE_LOOP_EXCEPTION.create();
        } else if (rider.method_37908() != vehicle.method_37908()) {
            throw WRONG_DIMENSION_EXCEPTION.create();
        } else if (!rider.method_5873(vehicle, true)) {
            throw GENERIC_FAILURE_EXCEPTION.create(rider.method_5476(), vehicle.method_5476());
        } else {
            // When the vehicle is a class_3222, a class_2752 built from it is sent through its own
            // field_13987.
            if (vehicle instanceof class_3222) {
                class_3222 serverPlayerEntity = (class_3222)vehicle;
                serverPlayerEntity.field_13987.method_14364(new class_2752(serverPlayerEntity));
            }
            // Feedback goes out with true as the second argument, and setting the return value to
            // 1 cancels the rest of executeMount.
            source.method_9226(() -> class_2561.method_43469("commands.ride.mount.success", rider.method_5476(), vehicle.method_5476()), true);
            cir.setReturnValue(1);
        }
    }
}
