/*
 * Registers mp:animate, whose play branch tells each player in the server's list to run a named
 * animation on the executing player, and whose stop branch tells them to stop it. Animation names
 * are checked against, and suggested from, the identifiers held by the shared AnimationManager.
 * Both branches key their payloads by the executing player's method_5667 value. The public
 * stop(class_3222) lets other code stop a player's animation without going through a command.
 */
package steak.mapperplugin.Command;

import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.concurrent.CompletableFuture;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2172;
import net.minecraft.class_2232;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

import steak.mapperplugin.GlobalRegistry;
import steak.mapperplugin.Manager.AnimationManager;
import steak.mapperplugin.Packet.Server.AnimatePayload;

public class Animate implements ICommand {
    /**
     * Read from the registry once, at class initialization, and shared by validation and
     * suggestions.
     */
    private static final AnimationManager animationManager = GlobalRegistry.getInstance().getAnimationManager();

    @Override
    public CommandRegistrationCallback Init() {
        return (dispatcher, registryAccess, environment) -> {
            dispatcher.register(class_2170.method_9247("mp:animate")
                    .requires(source -> source.method_9259(2))
                    .then(class_2170.method_9247("play")
                            .then(class_2170.method_9244("Animation", class_2232.method_9441())
                                    .suggests((context, builder) -> suggestAnimation(builder))
                                    .executes(context -> play(context, false))
                                    .then(class_2170.method_9244("Interrupted", BoolArgumentType.bool())
                                            .executes(context -> play(context, BoolArgumentType.getBool(context, "Interrupted")))
                                    )
                            )
                    ).then(class_2170.method_9247("stop").executes(Animate::stop)));
        };
    }

    /**
     * The stop parameter holds the Interrupted argument, false when it is omitted, and is
     * forwarded as the Play payload's flag.
     */
    private static int play(CommandContext<class_2168> context, boolean stop) {
        class_3222 user = context.getSource().method_44023();
        if (user != null) {
            class_2960 identifier = class_2232.method_9443(context, "Animation");

            var server = user.method_5682();
            // A player whose server is null gets a 0 result with no message.
            if (server == null) return 0;

            // Unknown identifiers are rejected before any packet is sent, so no player receives a
            // Play for an animation the manager does not list.
            if (!animationManager.getIdentifiers().contains(identifier)) {
                context.getSource().method_9213(class_2561.method_43469("commands.animate.invalid", identifier.toString()));
                return 0;
            }

            for (var player : server.method_3760().method_14571()) {
                ServerPlayNetworking.send(player, new AnimatePayload.Play(user.method_5667(), identifier, stop));
            }

            context.getSource().method_9226(() -> class_2561.method_43469("commands.animate.play", user.method_5477()), true);

            return 1;
        } else {
            context.getSource().method_9213(ERROR_PLAYER_ONLY);
        }
        return 0;
    }

    /**
     * Delegates to stop(class_3222) and reads the source player again only to name it in the
     * feedback. Any 0 result is reported with the player-only error, including the case of a
     * player with no server.
     */
    private static int stop(CommandContext<class_2168> context) {
        int result = stop(context.getSource().method_44023());

        if (result == 1) {
            class_3222 user = context.getSource().method_44023();
            if (user != null) {
                context.getSource().method_9226(() -> class_2561.method_43469("commands.animate.stop", user.method_5477()), true);
                return 1;
            }
        } else {
            context.getSource().method_9213(ERROR_PLAYER_ONLY);
        }

        return 0;
    }

    /**
     * Returns 1 once Stop payloads with a false flag have gone to each listed player, and 0 for a
     * null user or a user without a server. It sends no feedback of its own.
     */
    public static int stop(class_3222 user) {
        if (user != null) {
            var server = user.method_5682();
            if (server == null) return 0;

            for (var player : server.method_3760().method_14571()) {
                ServerPlayNetworking.send(player, new AnimatePayload.Stop(user.method_5667(), false));
            }

            return 1;
        }

        return 0;
    }

    /**
     * Suggestions come from the same identifier set that play validates against, so any suggested
     * name passes that check.
     */
    private static CompletableFuture<Suggestions> suggestAnimation(SuggestionsBuilder builder) {
        return class_2172.method_9270(animationManager.getIdentifiers(), builder);
    }
}
