// Stand-in for Minecraft (net.minecraft.entity.attribute.ClampedEntityAttribute), intermediary names as the mod uses them.
package net.minecraft;

/** Stand-in for net.minecraft.entity.attribute.ClampedEntityAttribute: an attribute kept between min and max. */
public class class_1329 extends class_1320 {
    private final double minValue;
    private final double maxValue;

    public class_1329(String translationKey, double fallback, double min, double max) {
        super(translationKey, fallback);
        if (min > max) throw new IllegalArgumentException("Minimum value cannot be bigger than maximum value!");
        if (fallback < min) throw new IllegalArgumentException("Default value cannot be lower than minimum value!");
        if (fallback > max) throw new IllegalArgumentException("Default value cannot be bigger than maximum value!");
        this.minValue = min;
        this.maxValue = max;
    }

    public double getMinValue() { return minValue; }

    public double getMaxValue() { return maxValue; }

    @Override
    public double clamp(double value) {
        return Double.isNaN(value) ? minValue : class_3532.method_15350(value, minValue, maxValue);
    }
}
