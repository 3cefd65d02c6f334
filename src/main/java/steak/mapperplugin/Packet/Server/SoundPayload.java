/*
 * Two sound payloads reporting SERVER. Stereo carries a sound, a category, a class_243 position,
 * volume, pitch, a useDistance flag, a repeat flag and a repeatDelay, while Static omits the
 * position and useDistance. Both encode the sound first through class_3414.field_48279 on the
 * buffer cast to class_9129, then the category with method_10817, then the remaining fields in
 * declaration order. Decoding follows the same order, and each CODEC links write with the private
 * buffer constructor.
 */
package steak.mapperplugin.Packet.Server;

import net.minecraft.class_243;
import net.minecraft.class_2540;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_6880;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

import steak.mapperplugin.MapperPlugin;
import steak.mapperplugin.Packet.ICustomPayload;
import steak.mapperplugin.Packet.NetworkSide;

public class SoundPayload {

    /**
     * Both instances pass null for sound and category, and Stereo also passes null for pos; only
     * the numbers and flags are filled in.
     */
    public static ICustomPayload[] PAYLOADS = new ICustomPayload[]{
            new Stereo(null, null, null, 0, 0, true, true, 0),
            new Static(null, null, 0, 0, true, 0),
    };

    public record Stereo(class_6880<class_3414> sound, class_3419 category, class_243 pos,
                         float volume, float pitch, boolean useDistance, boolean repeat, int repeatDelay) implements ICustomPayload {
        public static final class_8710.class_9154<Stereo> ID = new class_8710.class_9154<>(MapperPlugin.IdentifierMod("sound_stereo"));
        public static final class_9139<class_2540, Stereo> CODEC = class_9139.method_56438(Stereo::write, Stereo::new);

        private Stereo(class_2540 buf) {
            // The category is read by passing class_3419.class to method_10818, pairing with
            // method_10817 in write. The position sits between category and volume, so Static's
            // bytes cannot be read with Stereo's constructor or the reverse.
            this(class_3414.field_48279.decode((class_9129) buf), buf.method_10818(class_3419.class), buf.method_52996(), buf.readFloat(), buf.readFloat(),
                    buf.readBoolean(), buf.readBoolean(), buf.readInt());
        }

        private void write(class_2540 buf) {
            // The cast requires a class_9129 buffer during encoding, just as the decoding
            // constructor does.
            class_3414.field_48279.encode((class_9129) buf, sound);
            buf.method_10817(category);
            buf.method_52955(pos);
            buf.method_52941(volume);
            buf.method_52941(pitch);
            // useDistance and repeat are adjacent booleans, so their order must match the reader
            // exactly or the two values swap silently.
            buf.method_52964(useDistance);
            buf.method_52964(repeat);
            buf.method_53002(repeatDelay);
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

    public record Static(class_6880<class_3414> sound, class_3419 category,
                         float volume, float pitch, boolean repeat, int repeatDelay) implements ICustomPayload {
        public static final class_8710.class_9154<Static> ID = new class_8710.class_9154<>(MapperPlugin.IdentifierMod("sound_static"));
        public static final class_9139<class_2540, Static> CODEC = class_9139.method_56438(Static::write, Static::new);

        private Static(class_2540 buf) {
            // Same leading sound and category as Stereo, followed directly by volume, pitch,
            // repeat and repeatDelay, with no position or useDistance.
            this(class_3414.field_48279.decode((class_9129) buf), buf.method_10818(class_3419.class), buf.readFloat(), buf.readFloat(),
                    buf.readBoolean(), buf.readInt());
        }

        private void write(class_2540 buf) {
            class_3414.field_48279.encode((class_9129) buf, sound);
            buf.method_10817(category);
            buf.method_52941(volume);
            buf.method_52941(pitch);
            buf.method_52964(repeat);
            // repeatDelay is the final int, written after the repeat flag in both records.
            buf.method_53002(repeatDelay);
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
