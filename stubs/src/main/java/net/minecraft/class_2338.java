// Stand-in for Minecraft (net.minecraft.util.math.BlockPos), intermediary names as the mod uses them.
package net.minecraft;

/** Stand-in for net.minecraft.util.math.BlockPos: an immutable block position. */
public class class_2338 {
    private final int x;
    private final int y;
    private final int z;

    public class_2338(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public static class_2338 method_49638(class_2374 pos) { // ofFloored
        return ofFloored(pos.method_10216(), pos.method_10214(), pos.method_10215());
    }

    public static class_2338 ofFloored(double x, double y, double z) {
        return new class_2338(class_3532.floor(x), class_3532.floor(y), class_3532.floor(z));
    }

    public int method_10263() { return x; } // getX
    public int method_10264() { return y; } // getY
    public int method_10260() { return z; } // getZ

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2338 p && p.x == x && p.y == y && p.z == z;
    }

    @Override
    public int hashCode() {
        return (y + z * 31) * 31 + x;
    }

    @Override
    public String toString() {
        return "BlockPos{x=" + x + ", y=" + y + ", z=" + z + "}";
    }
}
