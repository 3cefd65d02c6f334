// Stand-in for Minecraft (net.minecraft.component.ComponentType), intermediary names as the mod uses them.
package net.minecraft;

import com.mojang.serialization.Codec;

/** Stand-in for net.minecraft.component.ComponentType: a kind of item stack component. */
public interface class_9331<T> {
    /** The codec for saving, or null for a component that is not saved. */
    Codec<T> getCodec();

    /** The codec for syncing, or null. */
    class_9139<? super class_9129, T> getPacketCodec();

    static <T> class_9332<T> method_57873() { // builder
        return new class_9332<>();
    }

    /** Stand-in for net.minecraft.component.ComponentType$Builder. */
    class class_9332<T> {
        private Codec<T> codec;
        private class_9139<? super class_9129, T> packetCodec;

        public class_9332<T> method_57881(Codec<T> codec) {
            this.codec = codec;
            return this;
        }

        public class_9332<T> method_57882(class_9139<? super class_9129, T> packetCodec) {
            this.packetCodec = packetCodec;
            return this;
        }

        public class_9331<T> method_57880() { // build
            Codec<T> builtCodec = codec;
            class_9139<? super class_9129, T> builtPacketCodec = packetCodec;
            return new class_9331<>() {
                public Codec<T> getCodec() { return builtCodec; }

                public class_9139<? super class_9129, T> getPacketCodec() { return builtPacketCodec; }

                @Override
                public String toString() {
                    class_2960 id = class_7923.field_49658.getId(this);
                    return id == null ? "unregistered component" : id.toString();
                }
            };
        }
    }
}
