// Stand-in for Minecraft (net.minecraft.util.math.Box), intermediary names as the mod uses them.
package net.minecraft;

import java.util.Optional;

/** Stand-in for net.minecraft.util.math.Box: an immutable axis-aligned box. */
public class class_238 {
    public final double field_1323; // minX
    public final double field_1322; // minY
    public final double field_1321; // minZ
    public final double field_1320; // maxX
    public final double field_1325; // maxY
    public final double field_1324; // maxZ

    public class_238(double x1, double y1, double z1, double x2, double y2, double z2) {
        this.field_1323 = Math.min(x1, x2);
        this.field_1322 = Math.min(y1, y2);
        this.field_1321 = Math.min(z1, z2);
        this.field_1320 = Math.max(x1, x2);
        this.field_1325 = Math.max(y1, y2);
        this.field_1324 = Math.max(z1, z2);
    }

    public class_238(class_243 pos1, class_243 pos2) {
        this(pos1.field_1352, pos1.field_1351, pos1.field_1350, pos2.field_1352, pos2.field_1351, pos2.field_1350);
    }

    public class_238 method_1009(double x, double y, double z) { // expand
        return new class_238(field_1323 - x, field_1322 - y, field_1321 - z, field_1320 + x, field_1325 + y, field_1324 + z);
    }

    public class_238 method_1014(double value) { // expand
        return method_1009(value, value, value);
    }

    public class_238 method_18804(class_243 scale) { // stretch
        double x1 = field_1323, y1 = field_1322, z1 = field_1321, x2 = field_1320, y2 = field_1325, z2 = field_1324;
        if (scale.field_1352 < 0) x1 += scale.field_1352; else x2 += scale.field_1352;
        if (scale.field_1351 < 0) y1 += scale.field_1351; else y2 += scale.field_1351;
        if (scale.field_1350 < 0) z1 += scale.field_1350; else z2 += scale.field_1350;
        return new class_238(x1, y1, z1, x2, y2, z2);
    }

    public class_238 method_989(double x, double y, double z) { // offset
        return new class_238(field_1323 + x, field_1322 + y, field_1321 + z, field_1320 + x, field_1325 + y, field_1324 + z);
    }

    public boolean method_994(class_238 box) { // intersects
        return field_1323 < box.field_1320 && field_1320 > box.field_1323 && field_1322 < box.field_1325
                && field_1325 > box.field_1322 && field_1321 < box.field_1324 && field_1324 > box.field_1321;
    }

    public boolean method_1006(class_243 pos) { // contains
        return pos.field_1352 >= field_1323 && pos.field_1352 < field_1320 && pos.field_1351 >= field_1322
                && pos.field_1351 < field_1325 && pos.field_1350 >= field_1321 && pos.field_1350 < field_1324;
    }

    public class_243 method_1005() { // getCenter
        return new class_243((field_1323 + field_1320) / 2, (field_1322 + field_1325) / 2, (field_1321 + field_1324) / 2);
    }

    /** Where the segment from min to max first enters this box (slab method), or empty. */
    public Optional<class_243> method_992(class_243 min, class_243 max) { // raycast
        double[] lo = {field_1323, field_1322, field_1321};
        double[] hi = {field_1320, field_1325, field_1324};
        double[] start = {min.field_1352, min.field_1351, min.field_1350};
        double[] delta = {max.field_1352 - min.field_1352, max.field_1351 - min.field_1351, max.field_1350 - min.field_1350};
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
        return "AABB[" + field_1323 + ", " + field_1322 + ", " + field_1321 + "] -> [" + field_1320 + ", " + field_1325 + ", " + field_1324 + "]";
    }
}
