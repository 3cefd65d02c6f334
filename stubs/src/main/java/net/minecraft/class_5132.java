// Stand-in for Minecraft (net.minecraft.entity.attribute.DefaultAttributeContainer), intermediary names as the mod uses them.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for net.minecraft.entity.attribute.DefaultAttributeContainer: default attribute values of an entity kind. */
public class class_5132 {
    private final Map<class_6880<class_1320>, Double> values;

    private class_5132(Map<class_6880<class_1320>, Double> values) {
        this.values = Map.copyOf(values);
    }

    public static class_5133 builder() {
        return new class_5133();
    }

    public Map<class_6880<class_1320>, Double> values() { return values; }

    /** Stand-in for net.minecraft.entity.attribute.DefaultAttributeContainer$Builder. */
    public static class class_5133 {
        private final Map<class_6880<class_1320>, Double> values = new LinkedHashMap<>();

        public class_5133 method_26868(class_6880<class_1320> attribute, double baseValue) { // add
            values.put(attribute, attribute.comp_349().clamp(baseValue));
            return this;
        }

        public class_5132 build() {
            return new class_5132(values);
        }
    }
}
