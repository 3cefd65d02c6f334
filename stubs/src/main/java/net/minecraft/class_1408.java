// Stand-in for Minecraft (net.minecraft.entity.ai.pathing.EntityNavigation), intermediary names as the mod uses them.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for net.minecraft.entity.ai.pathing.EntityNavigation: finds a straight path of blocks
 * (around nothing) and walks the mob along it, one step per tick.
 */
public class class_1408 {
    protected final class_1308 entity;
    protected class_11 currentPath;
    protected double speed;

    public class_1408(class_1308 entity) {
        this.entity = entity;
    }

    /**
     * A path from the mob's block to the first block within distance of target, one block a step,
     * or null if target is null.
     */
    public class_11 method_6348(class_2338 target, int distance) { // findPathTo
        if (target == null) return null;
        class_2338 start = entity.method_24515();
        List<class_2338> nodes = new ArrayList<>();
        nodes.add(start);
        int dx = target.method_10263() - start.method_10263();
        int dy = target.method_10264() - start.method_10264();
        int dz = target.method_10260() - start.method_10260();
        int steps = Math.max(Math.abs(dx), Math.max(Math.abs(dy), Math.abs(dz)));
        for (int i = 1; i <= steps; i++) {
            class_2338 node = new class_2338(start.method_10263() + Math.round((float) dx * i / steps),
                    start.method_10264() + Math.round((float) dy * i / steps), start.method_10260() + Math.round((float) dz * i / steps));
            nodes.add(node);
            if (distance > 0 && distanceTo(node, target) <= distance) break;
        }
        return new class_11(nodes, target, true);
    }

    private static double distanceTo(class_2338 a, class_2338 b) {
        int x = a.method_10263() - b.method_10263(), y = a.method_10264() - b.method_10264(), z = a.method_10260() - b.method_10260();
        return Math.sqrt(x * x + y * y + z * z);
    }

    /** Starts walking path at speed (a multiple of the mob's movement speed); false for a null or empty path. */
    public boolean method_6334(class_11 path, double speed) { // startMovingAlong
        if (path == null || path.getLength() == 0) {
            this.currentPath = null;
            return false;
        }
        this.currentPath = path;
        this.speed = speed;
        return true;
    }

    public void method_6340() { // stop
        this.currentPath = null;
    }

    public boolean method_6357() { // isIdle
        return currentPath == null || currentPath.isFinished();
    }

    public class_11 getCurrentPath() { return currentPath; }

    /** Moves the mob one step toward the current node (to the node's center). */
    public void tick() {
        if (method_6357()) {
            currentPath = null;
            return;
        }
        class_2338 node = currentPath.getCurrentNodePos();
        class_243 goal = new class_243(node.method_10263() + 0.5, node.method_10264(), node.method_10260() + 0.5);
        class_243 pos = entity.method_19538();
        class_243 delta = goal.method_1020(pos);
        double step = speed * entity.getAttributeBaseValue(class_5134.GENERIC_MOVEMENT_SPEED);
        double length = delta.length();
        if (length <= step) {
            entity.setPosition(goal);
            currentPath.next();
        } else {
            entity.setPosition(pos.method_1019(delta.method_1021(step / length)));
        }
        if (delta.field_1352 != 0 || delta.field_1350 != 0) {
            float yaw = class_3532.method_15393((float) (Math.atan2(delta.field_1350, delta.field_1352) * 180.0 / Math.PI) - 90.0F);
            entity.method_36456(yaw);
            entity.method_5847(yaw);
            entity.method_5636(yaw);
        }
    }
}
