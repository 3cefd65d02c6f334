/*
 * Three network payload records describe particle shapes: Lines carries a list of class_243
 * points, Sphere carries three radii and Arc carries a radius and an angle. Each record also holds
 * a particle effect, three class_243 vectors, a spacing float and a duration, and Sphere and Arc
 * add a motionStyle byte. Each record's CODEC is built from its private write method and its
 * private buffer constructor, so bytes are read back in the order they were written. The particle
 * effect passes through class_2398.field_48456 on the buffer cast to class_9129, so both encoding
 * and decoding need a buffer of that type. All three records report NetworkSide.SERVER.
 */
package steak.mapperplugin.Packet.Server;

import java.util.List;

import net.minecraft.class_2394;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2540;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

import steak.mapperplugin.MapperPlugin;
import steak.mapperplugin.Packet.ICustomPayload;
import steak.mapperplugin.Packet.NetworkSide;

public class ParticlePayload {

    /**
     * One instance of each of the three records, in the order Lines, Sphere, Arc, all built from
     * class_243.field_1353, zero numbers, a zero byte and an empty list.
     */
    public static ICustomPayload[] PAYLOADS = new ICustomPayload[]{
            new Lines(class_2398.field_22247, class_243.field_1353, class_243.field_1353, class_243.field_1353, 0, 0, 0, List.of()),
            new Sphere(class_2398.field_22247, class_243.field_1353, class_243.field_1353, class_243.field_1353, 0, 0, 0, 0, 0, (byte) 0),
            new Arc(class_2398.field_22247, class_243.field_1353, class_243.field_1353, class_243.field_1353, 0, 0, 0, 0, (byte) 0),
    };

    public record Lines(class_2394 particleEffect, class_243 pos, class_243 axis, class_243 extraSpeed,
                        float offset, float space, long duration, List<class_243> vec3dList) implements ICustomPayload {
        /**
         * Each record here builds its ID from a different string, and method_56479 returns it.
         */
        public static final class_8710.class_9154<Lines> ID = new class_8710.class_9154<>(MapperPlugin.IdentifierMod("particle_lines"));
        /**
         * Encoding calls write and decoding calls the private constructor, so a field added,
         * removed or moved in only one of them shifts every field after it.
         */
        public static final class_9139<class_2540, Lines> CODEC = class_9139.method_56438(Lines::write, Lines::new);

        private Lines(class_2540 buf) {
            // Java evaluates these arguments left to right, so fields are read in write's order,
            // ending with the point list. method_34066 reads the count that write stores with
            // method_10804, then applies method_52996 once per point, mirroring the method_52955
            // calls.
            this(class_2398.field_48456.decode((class_9129) buf), buf.method_52996(), buf.method_52996(), buf.method_52996(),
                    buf.readFloat(), buf.readFloat(), buf.readLong(), buf.method_34066(class_2540::method_52996));
        }

        private void write(class_2540 buf) {
            // The cast throws ClassCastException unless the codec is driven with a class_9129
            // buffer; the decode side casts the same way.
            class_2398.field_48456.encode((class_9129) buf, particleEffect);
            buf.method_52955(pos);
            buf.method_52955(axis);
            buf.method_52955(extraSpeed);
            buf.method_52941(offset);
            buf.method_52941(space);
            buf.method_52974(duration);
            // The count goes first so the reader knows how many points follow; an empty list
            // writes only the count 0.
            buf.method_10804(vec3dList.size());
            vec3dList.forEach(buf::method_52955);
        }

        @Override
        public class_8710.class_9154<? extends class_8710> method_56479() {
            return ID;
        }

        /**
         * The unchecked cast lets this record's codec be returned as any T.
         * Callers must ask for T equal to this record, or the mismatch surfaces later as a
         * ClassCastException.
         */
        @SuppressWarnings("unchecked")
        @Override
        public <T extends class_8710> class_9139<class_2540, T> getCodec() {
            return (class_9139<class_2540, T>) CODEC;
        }

        @Override
        public NetworkSide getSide() {
            return NetworkSide.SERVER;
        }
    }

    public record Sphere(class_2394 particleEffect, class_243 pos, class_243 axis, class_243 extraSpeed,
                         float radiusX, float radiusY, float radiusZ, float space, long duration, byte motionStyle
    ) implements ICustomPayload {
        public static final class_8710.class_9154<Sphere> ID = new class_8710.class_9154<>(MapperPlugin.IdentifierMod("particle_sphere"));
        /**
         * Pairs Sphere's write with its buffer constructor in the same way as Lines.
         */
        public static final class_9139<class_2540, Sphere> CODEC = class_9139.method_56438(Sphere::write, Sphere::new);

        private Sphere(class_2540 buf) {
            // After the three vectors come radiusX, radiusY, radiusZ and space, all floats. A
            // different order on one side only would not fail; it would silently assign values to
            // the wrong fields.
            this(class_2398.field_48456.decode((class_9129) buf), buf.method_52996(), buf.method_52996(), buf.method_52996(),
                    buf.readFloat(), buf.readFloat(), buf.readFloat(), buf.readFloat(), buf.readLong(), buf.readByte());
        }

        private void write(class_2540 buf) {
            class_2398.field_48456.encode((class_9129) buf, particleEffect);
            buf.method_52955(pos);
            buf.method_52955(axis);
            buf.method_52955(extraSpeed);
            buf.method_52941(radiusX);
            buf.method_52941(radiusY);
            buf.method_52941(radiusZ);
            buf.method_52941(space);
            buf.method_52974(duration);
            // motionStyle is the last byte of the layout and is only carried here, not
            // interpreted.
            buf.method_52997(motionStyle);
        }

        @Override
        public class_8710.class_9154<? extends class_8710> method_56479() {
            return ID;
        }

        @SuppressWarnings("unchecked")
        @Override
        public <T extends class_8710> class_9139<class_2540, T> getCodec() {
            return (class_9139<class_2540, T>) CODEC;
        }

        @Override
        public NetworkSide getSide() {
            return NetworkSide.SERVER;
        }
    }

    public record Arc(class_2394 particleEffect, class_243 pos, class_243 axis, class_243 extraSpeed,
                      float radius, float angle, float space, long duration, byte motionStyle
    ) implements ICustomPayload {
        public static final class_8710.class_9154<Arc> ID = new class_8710.class_9154<>(MapperPlugin.IdentifierMod("particle_arc"));
        public static final class_9139<class_2540, Arc> CODEC = class_9139.method_56438(Arc::write, Arc::new);

        private Arc(class_2540 buf) {
            // Reads radius, angle and space as three floats, then duration and motionStyle. As
            // with Sphere, reordering floats on one side only mixes values without any error.
            this(class_2398.field_48456.decode((class_9129) buf), buf.method_52996(), buf.method_52996(), buf.method_52996(),
                    buf.readFloat(), buf.readFloat(), buf.readFloat(), buf.readLong(), buf.readByte());
        }

        private void write(class_2540 buf) {
            class_2398.field_48456.encode((class_9129) buf, particleEffect);
            buf.method_52955(pos);
            buf.method_52955(axis);
            buf.method_52955(extraSpeed);
            buf.method_52941(radius);
            buf.method_52941(angle);
            buf.method_52941(space);
            buf.method_52974(duration);
            // Same closing pair as Sphere: the long duration, then the motionStyle byte.
            buf.method_52997(motionStyle);
        }

        @Override
        public class_8710.class_9154<? extends class_8710> method_56479() {
            return ID;
        }

        @SuppressWarnings("unchecked")
        @Override
        public <T extends class_8710> class_9139<class_2540, T> getCodec() {
            return (class_9139<class_2540, T>) CODEC;
        }

        @Override
        public NetworkSide getSide() {
            return NetworkSide.SERVER;
        }
    }
}
