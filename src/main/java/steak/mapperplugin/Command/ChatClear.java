/*
 * Registers mp:chatclear, which sends an empty ChatClearPayload to the player who ran it and
 * returns 1. When the source has no player, it reports ERROR_PLAYER_ONLY and returns 0 instead.
 */
package steak.mapperplugin.Command;

import com.mojang.brigadier.context.CommandContext;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

import steak.mapperplugin.Packet.Server.ChatClearPayload;

public class ChatClear implements ICommand {
    @Override
    public CommandRegistrationCallback Init() {
        // The command takes no arguments, so this single node both holds the requires predicate
        // and runs execute.
        return (dispatcher, registryAccess, environment) -> dispatcher.register(class_2170.method_9247("mp:chatclear").
                requires((p -> p.method_9259(2))).
                executes(ChatClear::execute));
    }
    private static int execute(CommandContext<class_2168> objectCommandContext) {
        class_3222 player = objectCommandContext.getSource().method_44023();
        if (player != null) {
            ServerPlayNetworking.send(player, new ChatClearPayload());
            objectCommandContext.getSource().method_9226(() -> class_2561.method_43469("commands.chatclear.apply",player.method_5477()),true);
            return 1;
        } else {
            objectCommandContext.getSource().method_9213(ERROR_PLAYER_ONLY);
            return 0;
        }
    }
}
