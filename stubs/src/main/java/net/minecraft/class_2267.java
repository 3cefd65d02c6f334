// Stand-in for Minecraft (net.minecraft.command.argument.PosArgument), intermediary names as the mod uses them.
package net.minecraft;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

/** Typed coordinates, absolute, relative (~) or local (^), resolved against a command source. */
public interface class_2267 {
    SimpleCommandExceptionType MIXED = new SimpleCommandExceptionType(class_2561.method_43471("argument.pos.mixed"));
    SimpleCommandExceptionType INCOMPLETE = new SimpleCommandExceptionType(class_2561.method_43471("argument.pos3d.incomplete"));
    SimpleCommandExceptionType INCOMPLETE_2D = new SimpleCommandExceptionType(class_2561.method_43471("argument.pos2d.incomplete"));

    class_243 method_9708(class_2168 source); // toAbsolutePos

    class_241 method_9709(class_2168 source); // toAbsoluteRotation

    /** One coordinate: a value, relative to the source's when marked ~. */
    record Coordinate(boolean relative, double value) {
        double resolve(double base) {
            return relative ? base + value : value;
        }

        static Coordinate parse(StringReader reader, boolean center) throws CommandSyntaxException {
            if (reader.canRead() && reader.peek() == '^') throw MIXED.createWithContext(reader);
            // Running out of input throws the incomplete-position error here; Minecraft reports a
            // missing coordinate (argument.pos.missing.double) at this point.
            if (!reader.canRead()) throw INCOMPLETE.createWithContext(reader);
            boolean relative = reader.peek() == '~';
            if (relative) reader.skip();
            if (!reader.canRead() || reader.peek() == ' ') return new Coordinate(relative, 0);
            int start = reader.getCursor();
            double value = reader.readDouble();
            boolean integer = !reader.getString().substring(start, reader.getCursor()).contains(".");
            return new Coordinate(relative, !relative && center && integer ? value + 0.5 : value);
        }
    }

    /** World coordinates, each absolute or relative. */
    record World(Coordinate x, Coordinate y, Coordinate z) implements class_2267 {
        public class_243 method_9708(class_2168 source) {
            class_243 pos = source.method_9222();
            return new class_243(x.resolve(pos.field_1352), y.resolve(pos.field_1351), z.resolve(pos.field_1350));
        }

        public class_241 method_9709(class_2168 source) {
            class_241 rot = source.method_9210();
            return new class_241((float) x.resolve(rot.field_1343), (float) y.resolve(rot.field_1342));
        }
    }

    /** Local coordinates: left, up and forward of where the source faces. */
    record Local(double left, double up, double forwards) implements class_2267 {
        public class_243 method_9708(class_2168 source) {
            class_241 rot = source.method_9210();
            double yaw = Math.toRadians(rot.field_1342 + 90.0F), pitch = Math.toRadians(-rot.field_1343), pitchUp = Math.toRadians(-rot.field_1343 + 90.0F);
            class_243 forward = new class_243(Math.cos(yaw) * Math.cos(pitch), Math.sin(pitch), Math.sin(yaw) * Math.cos(pitch));
            class_243 upward = new class_243(Math.cos(yaw) * Math.cos(pitchUp), Math.sin(pitchUp), Math.sin(yaw) * Math.cos(pitchUp));
            class_243 leftward = forward.method_1036(upward).method_1021(-1.0);
            // Offsets start from the source's position; Minecraft starts from its entity anchor,
            // the eyes when the command is anchored there.
            class_243 pos = source.method_9222();
            return pos.method_1019(forward.method_1021(forwards)).method_1019(upward.method_1021(up)).method_1019(leftward.method_1021(left));
        }

        public class_241 method_9709(class_2168 source) {
            return class_241.field_1340;
        }
    }

    static class_2267 parse3(StringReader reader, boolean center) throws CommandSyntaxException {
        int start = reader.getCursor();
        if (reader.canRead() && reader.peek() == '^') {
            double[] values = new double[3];
            for (int i = 0; i < 3; i++) {
                if (i > 0) {
                    if (!reader.canRead() || reader.peek() != ' ') { reader.setCursor(start); throw INCOMPLETE.createWithContext(reader); }
                    reader.skip();
                }
                if (!reader.canRead() || reader.peek() != '^') { reader.setCursor(start); throw MIXED.createWithContext(reader); }
                reader.skip();
                values[i] = reader.canRead() && reader.peek() != ' ' ? reader.readDouble() : 0;
            }
            return new Local(values[0], values[1], values[2]);
        }
        Coordinate x = Coordinate.parse(reader, center);
        if (!reader.canRead() || reader.peek() != ' ') { reader.setCursor(start); throw INCOMPLETE.createWithContext(reader); }
        reader.skip();
        Coordinate y = Coordinate.parse(reader, false);
        if (!reader.canRead() || reader.peek() != ' ') { reader.setCursor(start); throw INCOMPLETE.createWithContext(reader); }
        reader.skip();
        return new World(x, y, Coordinate.parse(reader, center));
    }

    static class_2267 parse2(StringReader reader, boolean center) throws CommandSyntaxException {
        int start = reader.getCursor();
        Coordinate first = Coordinate.parse(reader, center);
        if (!reader.canRead() || reader.peek() != ' ') { reader.setCursor(start); throw INCOMPLETE_2D.createWithContext(reader); }
        reader.skip();
        return new World(first, new Coordinate(true, 0), Coordinate.parse(reader, center));
    }
}
