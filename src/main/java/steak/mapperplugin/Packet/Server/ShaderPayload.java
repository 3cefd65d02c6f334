/*
 * Three records for the SERVER side, each starting with a class_2960 identifier that method_10812
 * writes and method_10810 reads. Add carries only the identifier, Clear adds an all flag, and
 * Uniform adds a uniform name string, a float value and an int type. Each CODEC joins the record's
 * write method with its buffer constructor, so the encoding is the fields in declaration order.
 * The IDs shader_add, shader_clear and shader_uniform keep the three apart, and PAYLOADS lists one
 * instance of each.
 */
package steak.mapperplugin.Packet.Server;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

import steak.mapperplugin.MapperPlugin;
import steak.mapperplugin.Packet.ICustomPayload;
import steak.mapperplugin.Packet.NetworkSide;

public class ShaderPayload {

    /**
     * In the order Add, Clear, Uniform, with false and zero for the non-identifier fields.
     */
    public static ICustomPayload[] PAYLOADS = new ICustomPayload[]{
            new Add(class_2960.method_60654("")),
            new Clear(class_2960.method_60654(""), false),
            new Uniform(class_2960.method_60654(""), "", 0, 0),
    };

    public record Add(class_2960 identifier) implements ICustomPayload {
        public static final class_8710.class_9154<Add> ID = new class_8710.class_9154<>(MapperPlugin.IdentifierMod("shader_add"));
        public static final class_9139<class_2540, Add> CODEC = class_9139.method_56438(Add::write, Add::new);

        private Add(class_2540 buf) {
            // Add's whole encoding is this single identifier.
            this(buf.method_10810());
        }

        private void write(class_2540 buf) {
            buf.method_10812(identifier);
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

    public record Clear(class_2960 identifier, boolean all) implements ICustomPayload {
        public static final class_8710.class_9154<Clear> ID = new class_8710.class_9154<>(MapperPlugin.IdentifierMod("shader_clear"));
        public static final class_9139<class_2540, Clear> CODEC = class_9139.method_56438(Clear::write, Clear::new);

        private Clear(class_2540 buf) {
            // The identifier comes first and then the all flag as a boolean, the same order write
            // uses.
            this(buf.method_10810(), buf.readBoolean());
        }

        private void write(class_2540 buf) {
            buf.method_10812(identifier);
            buf.method_52964(all);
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

    public record Uniform(class_2960 identifier, String uniform, float value, int type) implements ICustomPayload {
        public static final class_8710.class_9154<Uniform> ID = new class_8710.class_9154<>(MapperPlugin.IdentifierMod("shader_uniform"));
        public static final class_9139<class_2540, Uniform> CODEC = class_9139.method_56438(Uniform::write, Uniform::new);

        private Uniform(class_2540 buf) {
            // Reads identifier, uniform name, value and type in write's order, with value as a
            // float and type as an int.
            this(buf.method_10810(), buf.method_19772(), buf.readFloat(), buf.readInt());
        }

        private void write(class_2540 buf) {
            buf.method_10812(identifier);
            buf.method_10814(uniform);
            buf.method_52941(value);
            // type is written last as an int and is only carried here, not interpreted.
            buf.method_53002(type);
        }

        @Override
        public NetworkSide getSide() {
            return NetworkSide.SERVER;
        }

        @SuppressWarnings("unchecked")
        @Override
        public <T extends class_8710> class_9139<class_2540, T> getCodec() {
            return (class_9139<class_2540, T>) CODEC;
        }

        @Override
        public class_8710.class_9154<? extends class_8710> method_56479() {
            return ID;
        }
    }
}
