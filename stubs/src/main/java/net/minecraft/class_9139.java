// Stand-in for Minecraft (net.minecraft.network.codec.PacketCodec), intermediary names as the mod uses them.
package net.minecraft;

import java.util.function.BiFunction;
import java.util.function.Function;

/** Writes a value into a buffer and reads it back. */
public interface class_9139<B, V> extends class_9141<B, V> {
    void encode(B buf, V value);

    static <B, V> class_9139<B, V> method_56438(class_9143<B, V> encoder, class_9141<B, V> decoder) { // of
        return new class_9139<>() {
            public V decode(B buf) { return decoder.decode(buf); }
            public void encode(B buf, V value) { encoder.encode(value, buf); }
        };
    }

    static <B, C, T1> class_9139<B, C> method_56434(class_9139<? super B, T1> codec1, Function<C, T1> from1, Function<T1, C> to) { // tuple
        return new class_9139<>() {
            public C decode(B buf) { return to.apply(codec1.decode(buf)); }
            public void encode(B buf, C value) { codec1.encode(buf, from1.apply(value)); }
        };
    }

    static <B, C, T1, T2> class_9139<B, C> method_56435(class_9139<? super B, T1> codec1, Function<C, T1> from1, // tuple
            class_9139<? super B, T2> codec2, Function<C, T2> from2, BiFunction<T1, T2, C> to) {
        return new class_9139<>() {
            public C decode(B buf) { return to.apply(codec1.decode(buf), codec2.decode(buf)); }
            public void encode(B buf, C value) { codec1.encode(buf, from1.apply(value)); codec2.encode(buf, from2.apply(value)); }
        };
    }
}
