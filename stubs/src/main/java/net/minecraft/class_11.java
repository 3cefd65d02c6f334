// Stand-in for Minecraft (net.minecraft.entity.ai.pathing.Path), intermediary names as the mod uses them.
package net.minecraft;

import java.util.List;

/** Stand-in for net.minecraft.entity.ai.pathing.Path: block positions to walk through, and how far along. */
public class class_11 {
    private final List<class_2338> nodes;
    private final class_2338 target;
    private int currentNodeIndex;

    public class_11(List<class_2338> nodes, class_2338 target, boolean reachesTarget) {
        this.nodes = List.copyOf(nodes);
        this.target = target;
    }

    public void next() { currentNodeIndex++; }

    public boolean isFinished() { return currentNodeIndex >= nodes.size(); }

    public int getLength() { return nodes.size(); }

    /** The position being walked to, or null when finished. */
    public class_2338 getCurrentNodePos() { return isFinished() ? null : nodes.get(currentNodeIndex); }

    @Override
    public String toString() {
        return "Path(length=" + nodes.size() + ", target=" + target + ", at=" + currentNodeIndex + ")";
    }
}
