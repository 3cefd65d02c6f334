/*
 * Checks that a player ran the command, then sends that player one HotbarPayload with the slot and
 * lock flag and reports it.
 */
package steak.mapperplugin.Command;

import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.context.CommandContext;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

import steak.mapperplugin.Packet.Server.HotbarPayload;

/**
 * Registers mp:hotbar Slot Locked, which selects a hotbar slot (0 to 8) of the player who ran it
 * and locks the selection there or frees it.
 */
public class Hotbar implements ICommand {
    @Override
    public CommandRegistrationCallback Init() {
        // Requires permission level 2. The integer argument rejects slots outside 0 to 8 while
        // parsing, so execute never sees them.
        return (dispatcher, registryAccess, environment) -> dispatcher.register(class_2170.method_9247("mp:hotbar")
                .requires(source -> source.method_9259(2))
                .then(class_2170.method_9244("Slot", IntegerArgumentType.integer(0, 8))
                        .then(class_2170.method_9244("Locked", BoolArgumentType.bool())
                                .executes(Hotbar::execute))));
    }

    private static int execute(CommandContext<class_2168> context) {
        class_3222 player = context.getSource().method_44023();
        if (player != null) {
            int slot = IntegerArgumentType.getInteger(context, "Slot");
            boolean locked = BoolArgumentType.getBool(context, "Locked");
            ServerPlayNetworking.send(player, new HotbarPayload(slot, locked));
            // Locking and freeing are reported under different keys, each given the player's name
            // and the slot.
            String key = locked ? "commands.hotbar.lock" : "commands.hotbar.apply";
            context.getSource().method_9226(() -> class_2561.method_43469(key, player.method_5477(), slot), true);
            return 1;
        }
        // A source with no player, such as a command block, gets the error and 0, and nothing is
        // sent.
        context.getSource().method_9213(ERROR_PLAYER_ONLY);
        return 0;
    }
}
