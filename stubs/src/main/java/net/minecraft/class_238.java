// Stand-in for Minecraft (net.minecraft.util.math.Box), intermediary names as the mod uses them.
package net.minecraft;

import java.util.Optional;

/** Stand-in for net.minecraft.util.math.Box: an immutable axis-aligned box. */
public class class_238 {
    public final double minX;
    public final double minY;
    public final double minZ;
    public final double maxX;
    public final double maxY;
    public final double maxZ;

    public class_238(double x1, double y1, double z1, double x2, double y2, double z2) {
        this.minX = Math.min(x1, x2);
        this.minY = Math.min(y1, y2);
        this.minZ = Math.min(z1, z2);
        this.maxX = Math.max(x1, x2);
        this.maxY = Math.max(y1, y2);
        this.maxZ = Math.max(z1, z2);
    }

    public class_238(class_243 pos1, class_243 pos2) {
        this(pos1.field_1352, pos1.field_1351, pos1.field_1350, pos2.field_1352, pos2.field_1351, pos2.field_1350);
    }

    public class_238 method_1009(double x, double y, double z) { // expand
        return new class_238(minX - x, minY - y, minZ - z, maxX + x, maxY + y, maxZ + z);
    }

    public class_238 method_1014(double value) { // expand
        return method_1009(value, value, value);
    }

    public class_238 method_18804(class_243 scale) { // stretch
        double x1 = minX, y1 = minY, z1 = minZ, x2 = maxX, y2 = maxY, z2 = maxZ;
        if (scale.field_1352 < 0) x1 += scale.field_1352; else x2 += scale.field_1352;
        if (scale.field_1351 < 0) y1 += scale.field_1351; else y2 += scale.field_1351;
        if (scale.field_1350 < 0) z1 += scale.field_1350; else z2 += scale.field_1350;
        return new class_238(x1, y1, z1, x2, y2, z2);
    }

    public boolean intersects(class_238 box) {
        return minX < box.maxX && maxX > box.minX && minY < box.maxY
                && maxY > box.minY && minZ < box.maxZ && maxZ > box.minZ;
    }

    public boolean contains(class_243 pos) {
        return pos.field_1352 >= minX && pos.field_1352 < maxX && pos.field_1351 >= minY
                && pos.field_1351 < maxY && pos.field_1350 >= minZ && pos.field_1350 < maxZ;
    }

    /** Where the segment from min to max first enters this box (slab method), or empty. */
    public Optional<class_243> method_992(class_243 min, class_243 max) { // raycast
        double[] lo = {minX, minY, minZ};
        double[] hi = {maxX, maxY, maxZ};
        double[] start = {min.field_1352, min.field_1351, min.field_1350};
        double[] delta = {max.field_1352 - min.field_1352, max.field_1351 - min.field_1351, max.field_1350 - min.field_1350};
        // A segment that starts inside the box or on its surface yields its start point here;
        // Minecraft's raycast only reports a face entered after the start and gives empty then.
        double enter = 0, exit = 1;
        for (int i = 0; i < 3; i++) {
            if (Math.abs(delta[i]) < 1.0E-7) {
                if (start[i] < lo[i] || start[i] > hi[i]) return Optional.empty();
            } else {
                double t1 = (lo[i] - start[i]) / delta[i];
                double t2 = (hi[i] - start[i]) / delta[i];
                enter = Math.max(enter, Math.min(t1, t2));
                exit = Math.min(exit, Math.max(t1, t2));
                if (enter > exit) return Optional.empty();
            }
        }
        return Optional.of(new class_243(start[0] + delta[0] * enter, start[1] + delta[1] * enter, start[2] + delta[2] * enter));
    }

    @Override
    public String toString() {
        return "AABB[" + minX + ", " + minY + ", " + minZ + "] -> [" + maxX + ", " + maxY + ", " + maxZ + "]";
    }
}
