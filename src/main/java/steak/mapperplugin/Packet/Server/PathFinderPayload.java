/*
 * Carries a list of class_243 points to the SERVER side, encoded as a count followed by each
 * point. INSTANCE holds an empty list. CODEC joins write with the private buffer constructor, so
 * both must keep the same layout.
 */
package steak.mapperplugin.Packet.Server;

import java.util.List;

import net.minecraft.class_243;
import net.minecraft.class_2540;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

import steak.mapperplugin.MapperPlugin;
import steak.mapperplugin.Packet.ICustomPayload;
import steak.mapperplugin.Packet.NetworkSide;

public record PathFinderPayload(List<class_243> vec3dList) implements ICustomPayload {
    public static PathFinderPayload INSTANCE = new PathFinderPayload(List.of());
    public static final class_8710.class_9154<PathFinderPayload> ID = new class_8710.class_9154<>(MapperPlugin.IdentifierMod("pathfinder"));
    public static final class_9139<class_2540, PathFinderPayload> CODEC = class_9139.method_56438(PathFinderPayload::write, PathFinderPayload::new);

    private PathFinderPayload(class_2540 buf) {
        // method_34066 reads the count and then calls method_52996 once per element, matching
        // write's method_10804 count and per-point method_52955.
        this(buf.method_34066(class_2540::method_52996));
    }

    private void write(class_2540 buf) {
        buf.method_10804(vec3dList.size());
        vec3dList.forEach(buf::method_52955);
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
