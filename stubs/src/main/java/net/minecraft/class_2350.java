// Stand-in for Minecraft (net.minecraft.util.math.Direction), intermediary names as the mod uses them.
package net.minecraft;

/** Stand-in for net.minecraft.util.math.Direction. */
public enum class_2350 implements class_3542 {
    DOWN("down", 0, -1, 0),
    UP("up", 0, 1, 0),
    NORTH("north", 0, 0, -1),
    SOUTH("south", 0, 0, 1),
    WEST("west", -1, 0, 0),
    EAST("east", 1, 0, 0);

    private final String name;
    private final int offsetX;
    private final int offsetY;
    private final int offsetZ;

    class_2350(String name, int offsetX, int offsetY, int offsetZ) {
        this.name = name;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.offsetZ = offsetZ;
    }

    public class_2350 getOpposite() {
        return values()[ordinal() ^ 1];
    }

    /** The direction whose unit vector is closest to (x, y, z). */
    public static class_2350 method_10142(double x, double y, double z) { // getFacing
        class_2350 result = NORTH;
        double best = Double.MIN_VALUE;
        for (class_2350 direction : values()) {
            double dot = x * direction.offsetX + y * direction.offsetY + z * direction.offsetZ;
            if (dot > best) {
                best = dot;
                result = direction;
            }
        }
        return result;
    }

    @Override
    public String method_15434() { // asString
        return name;
    }
}
