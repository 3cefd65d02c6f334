// Stand-in for Minecraft (net.minecraft.entity.ai.pathing.Path), intermediary names as the mod uses them.
package net.minecraft;

import java.util.List;

/** Stand-in for net.minecraft.entity.ai.pathing.Path: block positions to walk through, and how far along. */
public class class_11 {
    private final List<class_2338> nodes;
    private final class_2338 target;
    private final boolean reachesTarget;
    private int currentNodeIndex;

    public class_11(List<class_2338> nodes, class_2338 target, boolean reachesTarget) {
        this.nodes = List.copyOf(nodes);
        this.target = target;
        this.reachesTarget = reachesTarget;
    }

    public void method_44() { currentNodeIndex++; } // next

    public boolean method_46() { return currentNodeIndex >= nodes.size(); } // isFinished

    public int method_38() { return nodes.size(); } // getLength

    public int method_39() { return currentNodeIndex; } // getCurrentNodeIndex

    public class_2338 method_31032(int index) { return nodes.get(index); } // getNodePos

    /** The position being walked to, or null when finished. */
    public class_2338 method_31031() { return method_46() ? null : nodes.get(currentNodeIndex); } // getCurrentNodePos

    public class_2338 method_48() { return target; } // getTarget

    public boolean method_21655() { return reachesTarget; } // reachesTarget

    @Override
    public String toString() {
        return "Path(length=" + nodes.size() + ", target=" + target + ", at=" + currentNodeIndex + ")";
    }
}
