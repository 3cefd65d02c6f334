/*
 * Builds the "mp:sound" command and sends the chosen sound to the player who runs it as a network
 * payload. Init loops over every sound category and both command objects, hanging a category
 * literal under one shared "Sound" argument. Each object adds its own literal and arguments, then
 * hands the last node to the adder function, which attaches the shared optional tail of Volume,
 * Pitch, Repeat and RepeatDelay. Every executes level passes the category and the values typed so
 * far, and the static execute reads them by position, filling in defaults for the rest.
 */
package steak.mapperplugin.Command;

import com.google.common.collect.ImmutableList;
import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.FloatArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

import java.util.List;
import java.util.function.Function;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2232;
import net.minecraft.class_2277;
import net.minecraft.class_2321;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_6880;

import steak.mapperplugin.Packet.Server.SoundPayload;

public class Sound implements ICommand {
    @Override
    public CommandRegistrationCallback Init() {
        return (dispatcher, registryAccess, environment) -> {
            // The list is built again on each registration call, and its order sets the order of
            // the two branches under each category literal.
            List<LiteralCommandObject> COMMAND_OBJECTS = ImmutableList.of(new LocationalSoundCommandObject(), new StaticSoundCommandObject());
            // A single argument node collects the branches of every category and is attached to
            // the root literal only after both loops, so the whole tree exists before register
            // runs.
            RequiredArgumentBuilder<class_2168, class_2960> requiredArgumentBuilder = class_2170.method_9244("Sound", class_2232.method_9441()).suggests(class_2321.field_10934);
            for (class_3419 soundCategory : class_3419.values()) {
                for (LiteralCommandObject object : COMMAND_OBJECTS) {
                    // The adder receives whatever node the object hands it: UseDistance for
                    // stereo, the "static" literal for static. The optional tail therefore sits
                    // after each object's own arguments. The enhanced-for variables are fresh on
                    // each pass, so each lambda keeps its own category and object. Typing Volume
                    // 0.5 and Pitch 1.5 calls execute with objects [category, 0.5f, 1.5f].
                    requiredArgumentBuilder.then(object.addArgumentsToBuilder(class_2170.method_9247(soundCategory.method_14840()), builder -> builder.executes(context -> object.execute(context, soundCategory))
                        .then(class_2170.method_9244("Volume", FloatArgumentType.floatArg(0, 2))
                            .executes(context -> object.execute(context, soundCategory, FloatArgumentType.getFloat(context, "Volume")))
                            .then(class_2170.method_9244("Pitch", FloatArgumentType.floatArg(0, 2))
                                .executes(context -> object.execute(context, soundCategory, FloatArgumentType.getFloat(context, "Volume"), FloatArgumentType.getFloat(context, "Pitch")))
                                .then(class_2170.method_9244("Repeat", BoolArgumentType.bool())
                                    .executes(context -> object.execute(context, soundCategory, FloatArgumentType.getFloat(context, "Volume"), FloatArgumentType.getFloat(context, "Pitch"), BoolArgumentType.getBool(context, "Repeat")))
                                    .then(class_2170.method_9244("RepeatDelay", IntegerArgumentType.integer(0))
                                        .executes(context -> object.execute(context, soundCategory, FloatArgumentType.getFloat(context, "Volume"), FloatArgumentType.getFloat(context, "Pitch"), BoolArgumentType.getBool(context, "Repeat"), IntegerArgumentType.getInteger(context, "RepeatDelay"))))))
                        )));
                }
            }
            // The requires predicate sits on the root literal, so its check applies to every
            // branch below it.
            dispatcher.register(class_2170.method_9247("mp:sound").requires(source -> source.method_9259(2)).then(requiredArgumentBuilder));
        };
    }

    // objects: sound category, then optional volume, pitch, repeat and repeat delay
    private static int execute(CommandContext<class_2168> context, class_243 pos, boolean useDistance, Object... objects) {
        // When method_44023 yields null, nothing is sent; the source gets ERROR_PLAYER_ONLY and
        // the command returns 0.
        class_3222 player = context.getSource().method_44023();
        String key;
        if (player != null) {
            class_2960 sound = class_2232.method_9443(context, "Sound");
            class_6880<class_3414> registryEntry = class_6880.method_40223(class_3414.method_47908(sound));
            // The casts depend on the fixed order that every executes lambda uses: category,
            // Float, Float, Boolean, Integer. Changing that order would raise a ClassCastException
            // here.
            class_3419 soundCategory = (class_3419) objects[0];
            // Missing values fall back to volume 1, pitch 1, no repeat and delay 0. For example,
            // an objects array of length 2 keeps the typed volume and uses pitch 1, repeat false
            // and delay 0.
            float volume = (objects.length > 1) ? (float) objects[1] : 1;
            float pitch = (objects.length > 2) ? (float) objects[2] : 1;
            boolean repeat = (objects.length > 3) && (boolean) objects[3];
            int repeatDelay = (objects.length > 4) ? (int) objects[4] : 0;
            // Only the stereo object passes a position. The static object passes null, and its
            // useDistance of false is never read on this branch.
            if (pos != null) {
                ServerPlayNetworking.send(player, new SoundPayload.Stereo(registryEntry, soundCategory, pos, volume, pitch, useDistance, repeat, repeatDelay));
                key = "commands.sound.stereo";
            } else {
                ServerPlayNetworking.send(player, new SoundPayload.Static(registryEntry, soundCategory, volume, pitch, repeat, repeatDelay));
                key = "commands.sound.static";
            }
            // The feedback key follows the payload branch, and the message is filled with the
            // player's name and the sound id.
            context.getSource().method_9226(() -> class_2561.method_43469(key, player.method_5477(), class_2561.method_54154(sound)), true);
            return 1;
        } else {
            context.getSource().method_9213(ERROR_PLAYER_ONLY);
            return 0;
        }
    }
    private static class LocationalSoundCommandObject implements LiteralCommandObject {
        @Override
        public ArgumentBuilder<class_2168, ?> addArgumentsToBuilder(ArgumentBuilder<class_2168, ?> argument, Function<ArgumentBuilder<class_2168, ?>, ArgumentBuilder<class_2168, ?>> argumentAdder) {
            return argument.then(class_2170.method_9247("stereo")
                .then(class_2170.method_9244("Pos", class_2277.method_9737())
                    .then(argumentAdder.apply(class_2170.method_9244("UseDistance", BoolArgumentType.bool())))));
        }

        @Override
        public int execute(CommandContext<class_2168> context, Object... objects) {
            class_243 pos = class_2277.method_9736(context, "Pos");
            boolean useDistance = BoolArgumentType.getBool(context, "UseDistance");
            return Sound.execute(context, pos, useDistance, objects);
        }
    }

    private static class StaticSoundCommandObject implements LiteralCommandObject {
        @Override
        public ArgumentBuilder<class_2168, ?> addArgumentsToBuilder(ArgumentBuilder<class_2168, ?> argument, Function<ArgumentBuilder<class_2168, ?>, ArgumentBuilder<class_2168, ?>> argumentAdder) {
            return argument.then(argumentAdder.apply(class_2170.method_9247("static")));
        }

        @Override
        public int execute(CommandContext<class_2168> context, Object... objects) {
            return Sound.execute(context, null, false, objects);
        }
    }
}
