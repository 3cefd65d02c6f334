// Stand-in for Minecraft (net.minecraft.world.GameRules), intermediary names as the mod uses them.
package net.minecraft;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

/** Stand-in for net.minecraft.world.GameRules: one value per registered rule. */
public class class_1928 {
    private static final Map<class_4313<?>, class_4314<?>> RULE_TYPES = new LinkedHashMap<>();
    private final Map<class_4313<?>, class_4315<?>> rules = new HashMap<>();

    /** Registers a rule for every GameRules (also the ones made before); the name must be new. */
    public static synchronized <T extends class_4315<T>> class_4313<T> register(String name, class_5198 category, class_4314<T> type) {
        class_4313<T> key = new class_4313<>(name, category);
        if (RULE_TYPES.containsKey(key)) throw new IllegalStateException("Duplicate game rule registration for " + name);
        RULE_TYPES.put(key, type);
        return key;
    }

    public static Map<class_4313<?>, class_4314<?>> ruleTypes() {
        return java.util.Collections.unmodifiableMap(RULE_TYPES);
    }

    /** The rule's current value holder, made from its type's default on first use. */
    @SuppressWarnings("unchecked")
    public synchronized <T extends class_4315<T>> T get(class_4313<T> key) {
        return (T) rules.computeIfAbsent(key, k -> {
            class_4314<?> type = RULE_TYPES.get(k);
            if (type == null) throw new IllegalArgumentException("Unknown game rule " + k);
            return type.createRule();
        });
    }

    public boolean method_8355(class_4313<class_4310> key) { // getBoolean
        return get(key).get();
    }

    /** Stand-in for net.minecraft.world.GameRules$Key. */
    public static final class class_4313<T extends class_4315<T>> {
        private final String name;
        private final class_5198 category;

        public class_4313(String name, class_5198 category) {
            this.name = name;
            this.category = category;
        }

        public String getName() { return name; }

        @Override
        public boolean equals(Object o) {
            return o instanceof class_4313<?> key && key.name.equals(name);
        }

        @Override
        public int hashCode() {
            return name.hashCode();
        }

        @Override
        public String toString() {
            return name;
        }
    }

    /** Stand-in for net.minecraft.world.GameRules$Type: makes a rule's value holder. */
    public static class class_4314<T extends class_4315<T>> {
        private final Supplier<T> factory;

        public class_4314(Supplier<T> factory) {
            this.factory = factory;
        }

        public T createRule() { return factory.get(); }
    }

    /** Stand-in for net.minecraft.world.GameRules$Rule. */
    public abstract static class class_4315<T extends class_4315<T>> {
        public abstract String serialize();

        protected abstract void deserialize(String value);

        @Override
        public String toString() {
            return serialize();
        }
    }

    /** Stand-in for net.minecraft.world.GameRules$BooleanRule. */
    public static class class_4310 extends class_4315<class_4310> {
        private boolean value;

        public class_4310(boolean value) {
            this.value = value;
        }

        public boolean get() { return value; }

        public String serialize() { return Boolean.toString(value); }

        protected void deserialize(String value) { this.value = Boolean.parseBoolean(value); }
    }

    /** Stand-in for net.minecraft.world.GameRules$Category. */
    public enum class_5198 {
        field_24094, // PLAYER
        field_24095, // MOBS
        MISC
    }
}
