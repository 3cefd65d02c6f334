// Stand-in for Minecraft (net.minecraft.util.math.MathHelper), intermediary names as the mod uses them.
package net.minecraft;

/** Stand-in for net.minecraft.util.math.MathHelper. */
public final class class_3532 {
    private class_3532() {
    }

    /**
     * Uses the exact Math.sin, where the game reads a precomputed sine table, so results can
     * differ slightly.
     */
    public static float method_15374(float value) { return (float) Math.sin(value); }

    /**
     * Likewise exact, where the game reads the same table.
     */
    public static float method_15362(float value) { return (float) Math.cos(value); }

    public static int floor(double value) { return (int) Math.floor(value); }

    public static double method_15350(double value, double min, double max) { // clamp
        return value < min ? min : Math.min(value, max);
    }

    public static float method_15363(float value, float min, float max) { // clamp
        return value < min ? min : Math.min(value, max);
    }

    /** Wraps into [-180, 180). */
    public static float method_15393(float degrees) { // wrapDegrees
        float wrapped = degrees % 360.0F;
        if (wrapped >= 180.0F) wrapped -= 360.0F;
        if (wrapped < -180.0F) wrapped += 360.0F;
        return wrapped;
    }

    public static double method_16436(double delta, double start, double end) { // lerp
        return start + delta * (end - start);
    }

    public static float method_16439(float delta, float start, float end) { // lerp
        return start + delta * (end - start);
    }

    public static double method_33723(double value) { return value * value; } // square
}
