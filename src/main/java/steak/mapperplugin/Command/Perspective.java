/*
 * Registers mp:perspective, which takes a Type string and maps it case-insensitively to a
 * PerspectiveType ordinal. It sends that number in a PerspectivePayload only to the executing
 * player, and suggestPerspectives offers the lower-cased constant names while typing. An unknown
 * Type raises a command syntax error, and a null from method_44023 fails with ERROR_PLAYER_ONLY
 * and returns 0.
 */
package steak.mapperplugin.Command;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

import steak.mapperplugin.Packet.Server.PerspectivePayload;

public class Perspective implements ICommand {
    @Override
    public CommandRegistrationCallback Init() {
        return (dispatcher, registryAccess, environment) ->
                dispatcher.register(class_2170.method_9247("mp:perspective")
                        .requires(source -> source.method_9259(2))
                        .then(class_2170.method_9244("Type", StringArgumentType.string())
                                .suggests((context, builder) -> suggestPerspectives(builder))
                                .executes(Perspective::execute))
                );
    }

    private static int execute(CommandContext<class_2168> context) throws CommandSyntaxException {
        class_3222 sender = (context.getSource()).method_44023();
        if (sender != null) {
            String typeStr = StringArgumentType.getString(context, "Type");
            int type;
            try {
                // For example, "third_person_back" upper-cases to THIRD_PERSON_BACK, ordinal 1. An
                // unknown name makes valueOf throw, which becomes a CommandSyntaxException keyed
                // "commands.perspective.invalid" before anything is sent.
                type = PerspectiveType.valueOf(typeStr.toUpperCase()).ordinal();
            } catch (IllegalArgumentException e) {
                throw new SimpleCommandExceptionType(class_2561.method_43469("commands.perspective.invalid", typeStr.toUpperCase())).create();
            }
            ServerPlayNetworking.send(sender, new PerspectivePayload(type));
            // The feedback names the sender and echoes the type in upper case, whatever case was
            // typed.
            context.getSource().method_9226(() -> class_2561.method_43469("commands.perspective.apply", sender.method_5477(), typeStr.toUpperCase()), true);
            return 1;
        } else {
            context.getSource().method_9213(ERROR_PLAYER_ONLY);
            return 0;
        }
    }

    /**
     * Only the ordinal travels in the payload, so the constant order defines the numbers 0, 1 and
     * 2.
     */
    public enum PerspectiveType {
        FIRST_PERSON,
        THIRD_PERSON_BACK,
        THIRD_PERSON_FRONT
    }

    /**
     * Uses the same lower-cased prefix match as the particle styles; typing "third" suggests both
     * third_person entries.
     */
    private CompletableFuture<Suggestions> suggestPerspectives(SuggestionsBuilder builder) {
        List<String> perspectiveList = Arrays.stream(PerspectiveType.values()).map(Enum::name).map(String::toLowerCase).toList();
        String remaining = builder.getRemaining().toLowerCase();
        perspectiveList.stream().filter((value) -> value.startsWith(remaining)).forEach(builder::suggest);
        return builder.buildFuture();
    }
}
