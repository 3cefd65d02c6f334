/*
 * Carries an objective name, an int score and a reset flag under the "hud_score" ID, in that order
 * both ways. The string uses method_10814 and method_19772, the int uses method_53002 and readInt,
 * and the boolean uses method_52964 and readBoolean. INSTANCE holds an empty name, 0 and false,
 * and the side is SERVER.
 */
package steak.mapperplugin.Packet.Server;

import net.minecraft.class_2540;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

import steak.mapperplugin.MapperPlugin;
import steak.mapperplugin.Packet.ICustomPayload;
import steak.mapperplugin.Packet.NetworkSide;

public record PrivateScorePayload(String objectiveName, int score, boolean reset) implements ICustomPayload {
    public static PrivateScorePayload INSTANCE = new PrivateScorePayload("", 0, false);
    public static final class_8710.class_9154<PrivateScorePayload> ID = new class_8710.class_9154<>(MapperPlugin.IdentifierMod("hud_score"));
    public static final class_9139<class_2540, PrivateScorePayload> CODEC = class_9139.method_56438(PrivateScorePayload::write, PrivateScorePayload::new);

    private PrivateScorePayload(class_2540 buf) {
        // Java's left-to-right argument evaluation keeps this read order equal to the component
        // order and to write.
        this(buf.method_19772(), buf.readInt(), buf.readBoolean());
    }

    private void write(class_2540 buf) {
        buf.method_10814(objectiveName);
        buf.method_53002(score);
        buf.method_52964(reset);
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
