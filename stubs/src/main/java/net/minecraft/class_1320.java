// Stand-in for Minecraft (net.minecraft.entity.attribute.EntityAttribute), intermediary names as the mod uses them.
package net.minecraft;

/** Stand-in for net.minecraft.entity.attribute.EntityAttribute: a named value with a default. */
public class class_1320 {
    private final String translationKey;
    private final double fallback;
    private boolean tracked;

    protected class_1320(String translationKey, double fallback) {
        this.translationKey = translationKey;
        this.fallback = fallback;
    }

    public double method_6169() { return fallback; } // getDefaultValue

    public String method_26830() { return translationKey; } // getTranslationKey

    /** Whether the value is synced to clients. */
    public boolean method_26834() { return tracked; } // isTracked

    public class_1320 method_26829(boolean tracked) { // setTracked
        this.tracked = tracked;
        return this;
    }

    public double method_6165(double value) { return value; } // clamp

    @Override
    public String toString() {
        class_2960 id = class_7923.field_41190.method_10221(this);
        return id == null ? translationKey : id.toString();
    }
}
