/*
 * Turns a progress into an eased value on a named curve. The progress comes either as a number or
 * from two wall-clock times; the time overload turns them into a fraction and passes it to the
 * number overload, which clamps it and then picks a formula by type. Curve types are read from
 * JSON through the enum's codec, by the same lower-case names.
 */
package steak.mapperplugin.Utils;

import com.google.gson.JsonElement;
import com.mojang.serialization.Codec;
import com.mojang.serialization.JsonOps;

import net.minecraft.class_3542;

/**
 * Easing curves over a progress from 0 to 1. Every curve maps 0 to 0 and 1 to 1.
 */
public class EasingFunctions {
    /**
     * Back constants: C1 sets the overshoot, C3 = 2.70158 is used by the in and out back curves,
     * and C2 ≈ 2.5949 by the in-out back curve.
     */
    private static final double BACK_C1 = 1.70158;
    private static final double BACK_C2 = BACK_C1 * 1.525;
    private static final double BACK_C3 = BACK_C1 + 1;
    /**
     * With C4 the elastic sine repeats every 0.3 of progress; with C5 it repeats every 0.225.
     */
    private static final double ELASTIC_C4 = (2 * Math.PI) / 3;
    private static final double ELASTIC_C5 = (2 * Math.PI) / 4.5;

    /**
     * Eased value of progress, which is clamped to 0..1 first. A null type is LINEAR.
     */
    public static double easingResolver(EaseType type, double progress) {
        // Clamping keeps the formulas in their domain; for example, progress 1.2 would make 1 - x
        // * x negative and the circ curves NaN, but it becomes 1.
        double x = Math.max(0.0, Math.min(1.0, progress));
        if (type == null) return x;
        return switch (type) {
            case LINEAR -> x;
            case EASE_IN_SINE -> 1 - Math.cos((x * Math.PI) / 2);
            case EASE_OUT_SINE -> Math.sin((x * Math.PI) / 2);
            case EASE_IN_OUT_SINE -> -(Math.cos(Math.PI * x) - 1) / 2;
            case EASE_IN_QUAD -> x * x;
            case EASE_OUT_QUAD -> 1 - (1 - x) * (1 - x);
            case EASE_IN_OUT_QUAD -> x < 0.5 ? 2 * x * x : 1 - Math.pow(-2 * x + 2, 2) / 2;
            case EASE_IN_CUBIC -> x * x * x;
            case EASE_OUT_CUBIC -> 1 - Math.pow(1 - x, 3);
            case EASE_IN_OUT_CUBIC -> x < 0.5 ? 4 * x * x * x : 1 - Math.pow(-2 * x + 2, 3) / 2;
            case EASE_IN_QUART -> Math.pow(x, 4);
            case EASE_OUT_QUART -> 1 - Math.pow(1 - x, 4);
            case EASE_IN_OUT_QUART -> x < 0.5 ? 8 * Math.pow(x, 4) : 1 - Math.pow(-2 * x + 2, 4) / 2;
            case EASE_IN_QUINT -> Math.pow(x, 5);
            case EASE_OUT_QUINT -> 1 - Math.pow(1 - x, 5);
            case EASE_IN_OUT_QUINT -> x < 0.5 ? 16 * Math.pow(x, 5) : 1 - Math.pow(-2 * x + 2, 5) / 2;
            // The guard is needed because 2^(10*0-10) is about 0.00098, not 0.
            case EASE_IN_EXPO -> x == 0 ? 0 : Math.pow(2, 10 * x - 10);
            // Without the guard, x = 1 would give 1 - 2^-10 ≈ 0.99902.
            case EASE_OUT_EXPO -> x == 1 ? 1 : 1 - Math.pow(2, -10 * x);
            case EASE_IN_OUT_EXPO -> x == 0 ? 0 : x == 1 ? 1
                    : x < 0.5 ? Math.pow(2, 20 * x - 10) / 2 : (2 - Math.pow(2, -20 * x + 10)) / 2;
            case EASE_IN_CIRC -> 1 - Math.sqrt(1 - x * x);
            case EASE_OUT_CIRC -> Math.sqrt(1 - Math.pow(x - 1, 2));
            case EASE_IN_OUT_CIRC -> x < 0.5
                    ? (1 - Math.sqrt(1 - Math.pow(2 * x, 2))) / 2
                    : (Math.sqrt(1 - Math.pow(-2 * x + 2, 2)) + 1) / 2;
            // This curve dips below 0 before rising: at x = 0.5 it gives 2.70158*0.125 -
            // 1.70158*0.25 ≈ -0.088.
            case EASE_IN_BACK -> BACK_C3 * x * x * x - BACK_C1 * x * x;
            case EASE_OUT_BACK -> 1 + BACK_C3 * Math.pow(x - 1, 3) + BACK_C1 * Math.pow(x - 1, 2);
            case EASE_IN_OUT_BACK -> x < 0.5
                    ? (Math.pow(2 * x, 2) * ((BACK_C2 + 1) * 2 * x - BACK_C2)) / 2
                    : (Math.pow(2 * x - 2, 2) * ((BACK_C2 + 1) * (x * 2 - 2) + BACK_C2) + 2) / 2;
            case EASE_IN_ELASTIC -> x == 0 ? 0 : x == 1 ? 1
                    : -Math.pow(2, 10 * x - 10) * Math.sin((x * 10 - 10.75) * ELASTIC_C4);
            case EASE_OUT_ELASTIC -> x == 0 ? 0 : x == 1 ? 1
                    : Math.pow(2, -10 * x) * Math.sin((x * 10 - 0.75) * ELASTIC_C4) + 1;
            case EASE_IN_OUT_ELASTIC -> x == 0 ? 0 : x == 1 ? 1 : x < 0.5
                    ? -(Math.pow(2, 20 * x - 10) * Math.sin((20 * x - 11.125) * ELASTIC_C5)) / 2
                    : (Math.pow(2, -20 * x + 10) * Math.sin((20 * x - 11.125) * ELASTIC_C5)) / 2 + 1;
            // Mirrors the out curve, so the bounces come at the start.
            case EASE_IN_BOUNCE -> 1 - bounceOut(1 - x);
            case EASE_OUT_BOUNCE -> bounceOut(x);
            case EASE_IN_OUT_BOUNCE -> x < 0.5 ? (1 - bounceOut(1 - 2 * x)) / 2 : (1 + bounceOut(2 * x - 1)) / 2;
        };
    }

    /**
     * Eased progress of the current time between two System.currentTimeMillis() times. Before
     * start it is 0, from end on it is 1; an end not after start gives 1.
     */
    public static double easingResolver(EaseType type, long start, long end) {
        // This also avoids a division by zero when end equals start.
        if (end <= start) return easingResolver(type, 1.0);
        // For example, start 1000, end 3000 and now 2500 give 1500 / 2000 = 0.75; after end the
        // fraction passes 1 and is clamped.
        double progress = (double) (System.currentTimeMillis() - start) / (end - start);
        return easingResolver(type, progress);
    }

    /**
     * Reads an ease type by its string form, e.g. "ease_in_sine". An absent or null element, or
     * an unknown name, gives LINEAR.
     */
    public static EaseType getEaseTypeFromJson(JsonElement json) {
        if (json == null || json.isJsonNull()) return EaseType.LINEAR;
        // An unknown name makes the parse fail, so the result is empty and LINEAR is used.
        return EaseType.CODEC.parse(JsonOps.INSTANCE, json).result().orElse(EaseType.LINEAR);
    }

    /**
     * Four parabolic arcs, split at 1/2.75 ≈ 0.364, 0.727 and 0.909; n1 is 2.75², so the first arc
     * reaches 1 at its end. For example, x = 0.5 falls in the second arc: t ≈ -0.0455, giving
     * about 0.766.
     */
    private static double bounceOut(double x) {
        double n1 = 7.5625;
        double d1 = 2.75;
        if (x < 1 / d1) return n1 * x * x;
        if (x < 2 / d1) {
            double t = x - 1.5 / d1;
            return n1 * t * t + 0.75;
        }
        if (x < 2.5 / d1) {
            double t = x - 2.25 / d1;
            return n1 * t * t + 0.9375;
        }
        double t = x - 2.625 / d1;
        return n1 * t * t + 0.984375;
    }

    /**
     * Each constant's string form is its lower-case name, e.g. EASE_IN_OUT_SINE becomes
     * "ease_in_out_sine". The ordinal is what the payloads send.
     */
    public enum EaseType implements class_3542 {
        LINEAR,
        EASE_IN_SINE, EASE_OUT_SINE, EASE_IN_OUT_SINE,
        EASE_IN_QUAD, EASE_OUT_QUAD, EASE_IN_OUT_QUAD,
        EASE_IN_CUBIC, EASE_OUT_CUBIC, EASE_IN_OUT_CUBIC,
        EASE_IN_QUART, EASE_OUT_QUART, EASE_IN_OUT_QUART,
        EASE_IN_QUINT, EASE_OUT_QUINT, EASE_IN_OUT_QUINT,
        EASE_IN_EXPO, EASE_OUT_EXPO, EASE_IN_OUT_EXPO,
        EASE_IN_CIRC, EASE_OUT_CIRC, EASE_IN_OUT_CIRC,
        EASE_IN_BACK, EASE_OUT_BACK, EASE_IN_OUT_BACK,
        EASE_IN_ELASTIC, EASE_OUT_ELASTIC, EASE_IN_OUT_ELASTIC,
        EASE_IN_BOUNCE, EASE_OUT_BOUNCE, EASE_IN_OUT_BOUNCE;

        /**
         * The codec matches the strings that method_15434 returns, so changing that method changes
         * the names the JSON must use.
         */
        public static final Codec<EaseType> CODEC = class_3542.method_28140(EaseType::values);

        public String method_15434() { return this.name().toLowerCase(); }
    }
}
