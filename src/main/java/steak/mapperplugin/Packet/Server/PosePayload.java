/*
 * Wraps one boxed Integer, type, for the SERVER side. It is encoded as an int via method_53002 and
 * decoded with readInt, and INSTANCE carries 0.
 */
package steak.mapperplugin.Packet.Server;

import net.minecraft.class_2540;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

import steak.mapperplugin.MapperPlugin;
import steak.mapperplugin.Packet.ICustomPayload;
import steak.mapperplugin.Packet.NetworkSide;

/**
 * Because type is an Integer, write auto-unboxes it, and a null type throws NullPointerException
 * there. A decoded instance never holds null because readInt returns a primitive.
 */
public record PosePayload(Integer type) implements ICustomPayload {
    public static PosePayload INSTANCE = new PosePayload(0);
    public static final class_8710.class_9154<PosePayload> ID = new class_8710.class_9154<>(MapperPlugin.IdentifierMod("pose"));
    public static final class_9139<class_2540, PosePayload> CODEC = class_9139.method_56438(PosePayload::write, PosePayload::new);

    private PosePayload(class_2540 buf) {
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
