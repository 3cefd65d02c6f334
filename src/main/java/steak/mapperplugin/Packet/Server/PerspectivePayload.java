/*
 * Sends a single int field, type, written by method_53002 and read back with readInt. INSTANCE
 * carries 0, and getSide reports SERVER.
 */
package steak.mapperplugin.Packet.Server;

import net.minecraft.class_2540;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

import steak.mapperplugin.MapperPlugin;
import steak.mapperplugin.Packet.ICustomPayload;
import steak.mapperplugin.Packet.NetworkSide;

public record PerspectivePayload(int type) implements ICustomPayload {
    public static PerspectivePayload INSTANCE = new PerspectivePayload(0);
    public static final class_8710.class_9154<PerspectivePayload> ID = new class_8710.class_9154<>(MapperPlugin.IdentifierMod("perspective"));
    public static final class_9139<class_2540, PerspectivePayload> CODEC = class_9139.method_56438(PerspectivePayload::write, PerspectivePayload::new);

    private PerspectivePayload(class_2540 buf) {
        // Reads the one int that write emits. The value is passed through unchanged and never
        // checked for range.
        this(buf.readInt());
    }

    private void write(class_2540 buf) {
        buf.method_53002(type);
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
