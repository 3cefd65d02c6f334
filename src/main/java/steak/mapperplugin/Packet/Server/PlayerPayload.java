/*
 * Groups two records that each pair a UUID with one string and report the SERVER side. Both write
 * the UUID with method_10797 and then the string with method_10814, and read them back with
 * method_10790 and then method_19772. Their layouts are identical, so only the IDs "skin" and
 * "name" tell them apart.
 */
package steak.mapperplugin.Packet.Server;

import java.util.UUID;

import net.minecraft.class_2540;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

import steak.mapperplugin.MapperPlugin;
import steak.mapperplugin.Packet.ICustomPayload;
import steak.mapperplugin.Packet.NetworkSide;

public class PlayerPayload {

    /**
     * One Skin and one Name, each with a freshly generated random UUID and an empty string, so the
     * UUIDs differ every time the class initializes.
     */
    public static ICustomPayload[] PAYLOADS = new ICustomPayload[]{
            new Skin(UUID.randomUUID(), ""),
            new Name(UUID.randomUUID(), "")
    };

    public record Skin(UUID uuid, String skin) implements ICustomPayload {
        public static final class_8710.class_9154<Skin> ID = new class_8710.class_9154<>(MapperPlugin.IdentifierMod("skin"));
        public static final class_9139<class_2540, Skin> CODEC = class_9139.method_56438(Skin::write, Skin::new);

        private Skin(class_2540 buf) {
            // UUID before string, matching write. Reversing the order on one side would misread
            // both values.
            this(buf.method_10790(), buf.method_19772());
        }

        private void write(class_2540 buf) {
            buf.method_10797(uuid);
            buf.method_10814(skin);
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

    public record Name(UUID uuid, String name) implements ICustomPayload {
        /**
         * Name's encoded fields match Skin's exactly, so this ID is the only thing that separates
         * the two on the wire.
         */
        public static final class_8710.class_9154<Name> ID = new class_8710.class_9154<>(MapperPlugin.IdentifierMod("name"));
        public static final class_9139<class_2540, Name> CODEC = class_9139.method_56438(Name::write, Name::new);

        private Name(class_2540 buf) {
            this(buf.method_10790(), buf.method_19772());
        }

        private void write(class_2540 buf) {
            buf.method_10797(uuid);
            buf.method_10814(name);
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
