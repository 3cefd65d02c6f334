/*
 * Registers the mp:aimassist command, which tunes or switches off aim assist for the player
 * running it by sending that player an AimAssistPayload. The Brigadier tree chains yaw, pitch,
 * distance and target mode arguments with an optional focus time, and each full path runs execute,
 * while the bare command with no arguments runs reset. execute turns the mode name into a
 * TargetMode ordinal byte, and reset sends zeroed limits with mode -1. Both act only when the
 * source is a player, returning 1 on success and 0 otherwise.
 */
package steak.mapperplugin.Command;

import com.mojang.brigadier.arguments.FloatArgumentType;
import com.mojang.brigadier.arguments.LongArgumentType;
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

import steak.mapperplugin.Packet.Server.AimAssistPayload;

public class AimAssist implements ICommand {
    @Override
    public CommandRegistrationCallback Init() {
        // Brigadier enforces the numeric bounds before execute runs: yaw 5 to 180, pitch 5 to 90,
        // distance 1 to 16 and focus time 0 to 2000. When FocusTime is left out, execute is given
        // 0.
        return (dispatcher, registryAccess, environment) -> {
            dispatcher.register(class_2170.method_9247("mp:aimassist")
                    .requires(source -> source.method_9259(2))
                    .then(class_2170.method_9244("YawAngle", FloatArgumentType.floatArg(5.0F, 180F))
                            .then(class_2170.method_9244("PitchAngle", FloatArgumentType.floatArg(5.0F, 90F))
                                    .then(class_2170.method_9244("MaxDistance", FloatArgumentType.floatArg(1.0F, 16F))
                                            .then(class_2170.method_9244("TargetMode", StringArgumentType.string())
                                                    .suggests((context, builder) -> suggestTargetMode(builder))
                                                    .executes(context -> execute(context, 0L))
                                                    .then(class_2170.method_9244("FocusTime", LongArgumentType.longArg(0L, 2000L))
                                                            .executes(context -> execute(context, LongArgumentType.getLong(context, "FocusTime")))
                                                    )
                                            )
                                    )
                            )
                    ).executes(AimAssist::reset));
        };
    }

    private static int execute(CommandContext<class_2168> context, long focusTime) throws CommandSyntaxException {
        class_3222 user = context.getSource().method_44023();
        if (user != null) {
            var maxYaw = FloatArgumentType.getFloat(context, "YawAngle");
            var maxPitch = FloatArgumentType.getFloat(context, "PitchAngle");
            var maxDistance = FloatArgumentType.getFloat(context, "MaxDistance");
            var targetModeString = StringArgumentType.getString(context, "TargetMode");
            byte targetMode;
            try {
                // The mode name is matched case-insensitively by upper-casing it, and its ordinal
                // is what goes in the payload, so "distance" becomes DISTANCE and byte 1. An
                // unknown name lands in the catch below and fails the command with a syntax error
                // that quotes the upper-cased text.
                targetMode = (byte) TargetMode.valueOf(targetModeString.toUpperCase()).ordinal();
            } catch (IllegalArgumentException e) {
                throw new SimpleCommandExceptionType(class_2561.method_43469("commands.aimassist.invalid", targetModeString.toUpperCase())).create();
            }
            // The payload goes only to the executing player, not to other players on the server.
            ServerPlayNetworking.send(user, new AimAssistPayload(maxYaw, maxPitch, maxDistance, targetMode, focusTime));
            context.getSource().method_9226(() -> class_2561.method_43469("commands.aimassist.apply", user.method_5477()), true);

            return 1;
        } else {
            // A source with no player gets the shared player-only error and a 0 result; nothing is
            // sent.
            context.getSource().method_9213(ERROR_PLAYER_ONLY);
        }
        return 0;
    }

    private static int reset(CommandContext<class_2168> context) {
        class_3222 user = context.getSource().method_44023();
        if (user != null) {
            // Mode -1 switches aim assist off (AimAssistUtil.aimAssistHandle).
            ServerPlayNetworking.send(user, new AimAssistPayload(0f, 0f, 0f, (byte) -1, 0L));
            context.getSource().method_9226(() -> class_2561.method_43469("commands.aimassist.reset", user.method_5477()), true);
        } else {
            context.getSource().method_9213(ERROR_PLAYER_ONLY);
            return 0;
        }

        return 1;
    }

    /**
     * The ordinals are the byte values carried in the payload (ANGLE 0, DISTANCE 1). Reordering or
     * inserting constants changes what the receiver sees, and -1 stays outside this range for
     * reset.
     */
    public enum TargetMode {
        ANGLE,
        DISTANCE
    }

    /**
     * Offers the lower-cased mode names that start with the lower-cased text typed so far. Typing
     * "A" suggests only "angle", and an empty argument suggests both.
     */
    private CompletableFuture<Suggestions> suggestTargetMode(SuggestionsBuilder builder) {
        List<String> modeOptions = Arrays.stream(TargetMode.values())
                .map(Enum::name)
                .map(String::toLowerCase)
                .toList();
        String remaining = builder.getRemaining().toLowerCase();

        modeOptions.stream()
                .filter(option -> option.startsWith(remaining))
                .forEach(builder::suggest);

        return builder.buildFuture();
    }
}
