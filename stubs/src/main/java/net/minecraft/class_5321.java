// Stand-in for Minecraft (net.minecraft.registry.RegistryKey), intermediary names as the mod uses them.
package net.minecraft;

/** Stand-in for net.minecraft.registry.RegistryKey: a value id inside a registry id. */
public final class class_5321<T> {
    private static final class_2960 ROOT = class_2960.method_60656("root");
    private final class_2960 registry;
    private final class_2960 value;

    private class_5321(class_2960 registry, class_2960 value) {
        this.registry = registry;
        this.value = value;
    }

    public static <T> class_5321<T> method_29179(class_5321<? extends class_2378<T>> registry, class_2960 value) { // of
        // Each call makes a new key, where the game interns keys so that equal ones are the same
        // object.
        return new class_5321<>(registry.value, value);
    }

    public static <T> class_5321<class_2378<T>> ofRegistry(class_2960 registry) {
        return new class_5321<>(ROOT, registry);
    }

    public class_2960 method_29177() { return value; } // getValue

    @Override
    public boolean equals(Object o) {
        return o instanceof class_5321<?> key && key.registry.equals(registry) && key.value.equals(value);
    }

    @Override
    public int hashCode() {
        return 31 * registry.hashCode() + value.hashCode();
    }

    @Override
    public String toString() {
        return "ResourceKey[" + registry + " / " + value + "]";
    }
}
