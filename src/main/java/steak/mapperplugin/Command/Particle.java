/*
 * Registers the mp:particle command with three shapes, lines, sphere and arc, under a particle
 * Name argument. Each shape is a fixed chain of required arguments that ends in its own handler.
 * Each handler reads its arguments and folds the two-value Rotation and the ZAxis angle into one
 * three-component vector. It then resolves positions against the command source, sends one
 * ParticlePayload record only to the executing player, and reports success. sphere and arc also
 * turn the MotionStyle text into a ParticleMotionStyle ordinal through getMotionStyleOrdinal, and
 * suggestMotionStyle offers the lower-cased constant names while typing. Every handler fails with
 * ERROR_PLAYER_ONLY and returns 0 when method_44023 gives null.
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2223;
import net.minecraft.class_2267;
import net.minecraft.class_2270;
import net.minecraft.class_2277;
import net.minecraft.class_2394;
import net.minecraft.class_241;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

import steak.mapperplugin.ArgumentType.Vec3dListArgumentType;
import steak.mapperplugin.Packet.Server.ParticlePayload;

/**
 * Implements ICommand only by returning the registration callback from Init; the class keeps no
 * instance state.
 */
public class Particle implements ICommand {
    @Override
    public CommandRegistrationCallback Init() {
        // Brigadier nesting makes every argument in a branch required and in the listed order,
        // because executes is attached only to the deepest node. The bounds given to floatArg and
        // longArg are checked by the parser, so the handlers never see a Space below 0.01, a
        // negative Duration, a negative radius or an Angle outside 0 to 360. The whole node is
        // offered only to sources for which method_9259(2) holds.
        return (dispatcher, registryAccess, environment) ->
                dispatcher.register(class_2170.method_9247("mp:particle")
                        .requires(source -> source.method_9259(2))
                        .then(class_2170.method_9244("Name", class_2223.method_9417(registryAccess))
                                .then(class_2170.method_9247("lines")
                                        .then(class_2170.method_9244("Rotation", class_2270.method_9717())
                                                .then(class_2170.method_9244("ZAxis", FloatArgumentType.floatArg())
                                                        .then(class_2170.method_9244("ExtraSpeed", class_2277.method_9735(false))
                                                                .then(class_2170.method_9244("Offset", FloatArgumentType.floatArg(0.0f))
                                                                        .then(class_2170.method_9244("Space", FloatArgumentType.floatArg(0.01f))
                                                                                .then(class_2170.method_9244("Duration", LongArgumentType.longArg(0))
                                                                                        .then(class_2170.method_9244("PosList", Vec3dListArgumentType.vec3dList())
                                                                                                .executes(Particle::lines)))))))))
                                .then(class_2170.method_9247("sphere")
                                        .then(class_2170.method_9244("Pos", class_2277.method_9737())
                                                .then(class_2170.method_9244("Rotation", class_2270.method_9717())
                                                        .then(class_2170.method_9244("ZAxis", FloatArgumentType.floatArg())
                                                                .then(class_2170.method_9244("ExtraSpeed", class_2277.method_9735(false))
                                                                        .then(class_2170.method_9244("RadiusX", FloatArgumentType.floatArg(0.0f))
                                                                                .then(class_2170.method_9244("RadiusY", FloatArgumentType.floatArg(0.0f))
                                                                                        .then(class_2170.method_9244("RadiusZ", FloatArgumentType.floatArg(0.0f))
                                                                                                .then(class_2170.method_9244("Space", FloatArgumentType.floatArg(0.01f))
                                                                                                        .then(class_2170.method_9244("Duration", LongArgumentType.longArg(0))
                                                                                                                .then(class_2170.method_9244("MotionStyle", StringArgumentType.string())
                                                                                                                        .suggests((context, builder) -> suggestMotionStyle(builder))
                                                                                                                        .executes(Particle::sphere))))))))))))
                                .then(class_2170.method_9247("arc")
                                        .then(class_2170.method_9244("Pos", class_2277.method_9737())
                                                .then(class_2170.method_9244("Rotation", class_2270.method_9717())
                                                        .then(class_2170.method_9244("ZAxis", FloatArgumentType.floatArg())
                                                                .then(class_2170.method_9244("ExtraSpeed", class_2277.method_9735(false))
                                                                        .then(class_2170.method_9244("Radius", FloatArgumentType.floatArg(0.0f))
                                                                                .then(class_2170.method_9244("Angle", FloatArgumentType.floatArg(0.0f, 360.0f))
                                                                                        .then(class_2170.method_9244("Space", FloatArgumentType.floatArg(0.01f))
                                                                                                .then(class_2170.method_9244("Duration", LongArgumentType.longArg(0))
                                                                                                        .then(class_2170.method_9244("MotionStyle", StringArgumentType.string())
                                                                                                                .suggests((context, builder) -> suggestMotionStyle(builder))
                                                                                                                .executes(Particle::arc))))))))))))
        );
    }

    /**
     * Handles the lines branch. Unlike sphere and arc, the anchor position is not an argument but
     * the source's own position from method_9222, and there is no motion style, so this handler
     * declares no checked exception.
     */
    private static int lines(CommandContext<class_2168> context) {
        class_3222 sender = (context.getSource()).method_44023();
        if (sender != null) {
            class_2394 effect = class_2223.method_9421(context, "Name");
            class_243 pos = (context.getSource()).method_9222();
            class_241 rotation = class_2270.method_9716(context, "Rotation").method_9709(context.getSource());
            float zAxisRot = FloatArgumentType.getFloat(context, "ZAxis");
            // Java's % keeps the sign of the dividend, so a ZAxis of 450 becomes 90 and -450
            // becomes -90; the value is not forced into 0 to 360. The two Rotation components go
            // in first, unchanged.
            class_243 rot = new class_243(rotation.field_1343, rotation.field_1342, zAxisRot % 360);
            class_243 speed = class_2277.method_9736(context, "ExtraSpeed");
            float offsetZ = FloatArgumentType.getFloat(context, "Offset");
            float space = FloatArgumentType.getFloat(context, "Space");
            long duration = LongArgumentType.getLong(context, "Duration");
            List<class_2267> coordinateList = Vec3dListArgumentType.getVec3dList(context, "PosList");
            List<class_243> posList = new ArrayList<>();
            // Each PosList entry is resolved with method_9708 against the same source and appended
            // in the order typed, so the payload keeps the user's point order.
            coordinateList.forEach((pp) -> posList.add(pp.method_9708(context.getSource())));
            // The payload goes only to the executing player; no other player receives anything
            // from this command.
            ServerPlayNetworking.send(sender, new ParticlePayload.Lines(effect, pos, rot, speed, offsetZ, space, duration, posList));
            // The feedback text is built lazily through a supplier and names the sender via
            // method_5477.
            context.getSource().method_9226(() -> class_2561.method_43469("commands.particle.success", sender.method_5477()), true);
            return 1;
        } else {
            // Reached when method_44023 gives null: the error goes to the source, and 0 tells
            // Brigadier the command did nothing instead of throwing.
            context.getSource().method_9213(ERROR_PLAYER_ONLY);
            return 0;
        }
    }

    /**
     * Handles the sphere branch: Pos is an explicit argument, three independent radii (each at
     * least 0) describe the shape, and MotionStyle is parsed before anything is sent, so an
     * unknown style throws and no payload or feedback goes out.
     */
    private static int sphere(CommandContext<class_2168> context) throws CommandSyntaxException {
        class_3222 sender = (context.getSource()).method_44023();
        if (sender != null) {
            class_2394 effect = class_2223.method_9421(context, "Name");
            class_243 pos = class_2277.method_9736(context, "Pos");
            class_241 rotation = class_2270.method_9716(context, "Rotation").method_9709(context.getSource());
            float zAxisRot = FloatArgumentType.getFloat(context, "ZAxis");
            class_243 rot = new class_243(rotation.field_1343, rotation.field_1342, zAxisRot % 360);
            class_243 speed = class_2277.method_9736(context, "ExtraSpeed");
            float radiusX = FloatArgumentType.getFloat(context, "RadiusX");
            float radiusY = FloatArgumentType.getFloat(context, "RadiusY");
            float radiusZ = FloatArgumentType.getFloat(context, "RadiusZ");
            float space = FloatArgumentType.getFloat(context, "Space");
            long duration = LongArgumentType.getLong(context, "Duration");
            String motionStyleStr = StringArgumentType.getString(context, "MotionStyle");
            int motionStyle = getMotionStyleOrdinal(motionStyleStr);
            // The ordinal is cast to byte for the payload; with six constants it ranges from 0 to
            // 5, so the cast never truncates.
            ServerPlayNetworking.send(sender, new ParticlePayload.Sphere(effect, pos, rot, speed, radiusX, radiusY, radiusZ, space, duration, (byte) motionStyle));
            context.getSource().method_9226(() -> class_2561.method_43469("commands.particle.success", sender.method_5477()), true);
            return 1;
        } else {
            context.getSource().method_9213(ERROR_PLAYER_ONLY);
            return 0;
        }
    }

    /**
     * Handles the arc branch, which takes a single Radius and an Angle limited to 0 to 360 by the
     * parser. Otherwise it follows sphere step for step, including throwing on an unknown
     * MotionStyle before sending.
     */
    private static int arc(CommandContext<class_2168> context) throws CommandSyntaxException {
        class_3222 sender = (context.getSource()).method_44023();
        if (sender != null) {
            class_2394 effect = class_2223.method_9421(context, "Name");
            class_243 pos = class_2277.method_9736(context, "Pos");
            class_241 rotation = class_2270.method_9716(context, "Rotation").method_9709(context.getSource());
            float zAxisRot = FloatArgumentType.getFloat(context, "ZAxis");
            class_243 rot = new class_243(rotation.field_1343, rotation.field_1342, zAxisRot % 360);
            class_243 speed = class_2277.method_9736(context, "ExtraSpeed");
            float radius = FloatArgumentType.getFloat(context, "Radius");
            float degree = FloatArgumentType.getFloat(context, "Angle");
            float space = FloatArgumentType.getFloat(context, "Space");
            long duration = LongArgumentType.getLong(context, "Duration");
            String motionStyleStr = StringArgumentType.getString(context, "MotionStyle");
            int motionStyle = getMotionStyleOrdinal(motionStyleStr);
            ServerPlayNetworking.send(sender, new ParticlePayload.Arc(effect, pos, rot, speed, radius, degree, space, duration, (byte) motionStyle));
            context.getSource().method_9226(() -> class_2561.method_43469("commands.particle.success", sender.method_5477()), true);
            return 1;
        } else {
            context.getSource().method_9213(ERROR_PLAYER_ONLY);
            return 0;
        }
    }

    /**
     * Upper-cases the input so that matching ignores case, then maps it to the constant's ordinal:
     * "incomplete_spread" becomes INCOMPLETE_SPREAD, ordinal 4. valueOf throws
     * IllegalArgumentException for an unknown name, which is turned into a CommandSyntaxException
     * keyed "commands.mapgenerator.invalid" carrying the upper-cased text, so Brigadier reports it
     * as a command error.
     */
    private static int getMotionStyleOrdinal(String motionStyleStr) throws CommandSyntaxException {
        try {
            return ParticleMotionStyle.valueOf(motionStyleStr.toUpperCase()).ordinal();
        } catch (IllegalArgumentException e) {
            throw new SimpleCommandExceptionType(class_2561.method_43469("commands.mapgenerator.invalid", motionStyleStr.toUpperCase())).create();
        }
    }

    /**
     * sphere and arc send the ordinal, not the name, so reordering or inserting constants changes
     * the byte sent for existing names. Each style exists as a plain and an INCOMPLETE_ variant
     * that share the same str; for example, SPREAD and INCOMPLETE_SPREAD both carry "spread" and
     * differ only in incomplete.
     */
    public enum ParticleMotionStyle {
        NONE(false, "none"), SPREAD(false, "spread"), SHRINK(false, "shrink"),
        INCOMPLETE_NONE(true, "none"), INCOMPLETE_SPREAD(true, "spread"), INCOMPLETE_SHRINK(true, "shrink");
        private final boolean incomplete;
        private final String str;

        ParticleMotionStyle(boolean incomplete, String str) {
            this.incomplete = incomplete;
            this.str = str;
        }

        public boolean isIncomplete() {
            return incomplete;
        }

        public String getStr() {
            return str;
        }
    }

    /**
     * Offers the lower-cased constant names that start with the lower-cased text typed so far.
     * Typing "INC" suggests incomplete_none, incomplete_spread and incomplete_shrink, and empty
     * input suggests all six. Suggestions are lower case but getMotionStyleOrdinal upper-cases, so
     * either case parses.
     */
    private CompletableFuture<Suggestions> suggestMotionStyle(SuggestionsBuilder builder) {
        List<String> motionStyleList = Arrays.stream(ParticleMotionStyle.values()).map(Enum::name).map(String::toLowerCase).toList();
        String remaining = builder.getRemaining().toLowerCase();
        motionStyleList.stream().filter((value) -> value.startsWith(remaining)).forEach(builder::suggest);
        return builder.buildFuture();
    }
}
