// Stand-in for Minecraft (net.minecraft.entity.attribute.EntityAttribute), intermediary names as the mod uses them.
package net.minecraft;

/** Stand-in for net.minecraft.entity.attribute.EntityAttribute: a named value with a default. */
public class class_1320 {
    private final String translationKey;
    private final double fallback;

    protected class_1320(String translationKey, double fallback) {
        this.translationKey = translationKey;
        this.fallback = fallback;
    }

    public double getDefaultValue() { return fallback; }

    public class_1320 method_26829(boolean tracked) { // setTracked
        return this;
    }

    public double clamp(double value) { return value; }

    @Override
    public String toString() {
        class_2960 id = class_7923.field_41190.getId(this);
        return id == null ? translationKey : id.toString();
    }
}
