/*
 * Sends a yaw and a pitch as two floats, yaw first, using method_52941 to write and readFloat to
 * read. INSTANCE is (0, 0), and getSide reports SERVER.
 */
package steak.mapperplugin.Packet.Server;

import net.minecraft.class_2540;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

import steak.mapperplugin.MapperPlugin;
import steak.mapperplugin.Packet.ICustomPayload;
import steak.mapperplugin.Packet.NetworkSide;

public record RotatePayload(float yaw, float pitch) implements ICustomPayload {
    public static RotatePayload INSTANCE = new RotatePayload(0, 0);
    public static final class_8710.class_9154<RotatePayload> ID = new class_8710.class_9154<>(MapperPlugin.IdentifierMod("rotate"));
    public static final class_9139<class_2540, RotatePayload> CODEC = class_9139.method_56438(RotatePayload::write, RotatePayload::new);

    private RotatePayload(class_2540 buf) {
        // Both fields are floats, so reading them in the opposite order would not fail; it would
        // silently swap yaw and pitch.
        this(buf.readFloat(), buf.readFloat());
    }

    private void write(class_2540 buf) {
        buf.method_52941(yaw);
        buf.method_52941(pitch);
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
