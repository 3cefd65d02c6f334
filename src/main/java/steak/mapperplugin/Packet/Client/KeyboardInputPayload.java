/*
 * Defines two small input payloads, and the getSide of both answers CLIENT. MouseInput carries two
 * booleans for the attack and use keys, and SpaceInput carries one boolean. Each record builds a
 * class_9139 codec from its buffer constructor and its private write method. For that reason, the
 * field order in write must match the read order in the constructor.
 */
package steak.mapperplugin.Packet.Client;

import net.minecraft.class_2540;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

import steak.mapperplugin.MapperPlugin;
import steak.mapperplugin.Packet.ICustomPayload;
import steak.mapperplugin.Packet.NetworkSide;

public class KeyboardInputPayload {
    /**
     * Holds one instance of each input record, built from false values. Only the static ID, codec
     * and side are exposed through ICustomPayload, so the false fields have no effect on those
     * methods.
     */
    public static ICustomPayload[] PAYLOADS = new ICustomPayload[] {
            new MouseInput(false, false),
            new SpaceInput(false)
    };

    public record MouseInput(boolean attackKey, boolean useKey) implements ICustomPayload {
        public static final class_8710.class_9154<MouseInput> ID = new class_8710.class_9154<>(MapperPlugin.IdentifierMod("c2s_input_mouse"));
        public static final class_9139<class_2540, MouseInput> CODEC = class_9139.method_56438(MouseInput::write, MouseInput::new);

        private MouseInput(class_2540 buf) {
            // Reads attackKey first and useKey second, two bytes in total. Swapping the writes in
            // write would swap the two keys on arrival without raising any error.
            this(buf.readBoolean(), buf.readBoolean());
        }

        private void write(class_2540 buf) {
            buf.method_52964(attackKey);
            buf.method_52964(useKey);
        }

        @Override
        public class_8710.class_9154<? extends class_8710> method_56479() {
            return ID;
        }

        /**
         * T must be MouseInput, because the cast is unchecked.
         */
        @SuppressWarnings("unchecked")
        @Override
        public <T extends class_8710> class_9139<class_2540, T> getCodec() {
            return (class_9139<class_2540, T>) CODEC;
        }

        @Override
        public NetworkSide getSide() {
            return NetworkSide.CLIENT;
        }
    }

    public record SpaceInput(boolean space) implements ICustomPayload {
        public static final class_8710.class_9154<SpaceInput> ID = new class_8710.class_9154<>(MapperPlugin.IdentifierMod("c2s_input_space"));
        public static final class_9139<class_2540, SpaceInput> CODEC = class_9139.method_56438(SpaceInput::write, SpaceInput::new);

        private SpaceInput(class_2540 buf) {
            // Reads a single boolean, so the body is one byte.
            this(buf.readBoolean());
        }

        private void write(class_2540 buf) {
            buf.method_52964(space);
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
            return NetworkSide.CLIENT;
        }
    }
}
