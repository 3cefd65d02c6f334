// Stand-in for Minecraft (net.minecraft.registry.Registry), intermediary names as the mod uses them.
package net.minecraft;

import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

/** Stand-in for net.minecraft.registry.Registry: values by id, in registration order. */
public class class_2378<T> implements Iterable<T> {
    private final class_5321<? extends class_2378<T>> key;
    private final Map<class_2960, class_6880.class_6883<T>> byId = new LinkedHashMap<>();
    private final Map<T, class_6880.class_6883<T>> byValue = new IdentityHashMap<>();

    public class_2378(class_5321<? extends class_2378<T>> key) {
        this.key = key;
    }

    public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) { // register
        registry.add(id, entry);
        return entry;
    }

    public static <T> class_6880.class_6883<T> method_47985(class_2378<T> registry, class_2960 id, T entry) { // registerReference
        return registry.add(id, entry);
    }

    @SuppressWarnings("unchecked")
    private class_6880.class_6883<T> add(class_2960 id, T entry) {
        // No frozen state is kept, so entries can be added at any time; Minecraft's registries
        // throw once frozen after startup.
        if (byId.containsKey(id)) throw new IllegalStateException("Duplicate id " + id + " in registry " + key.method_29177());
        if (byValue.containsKey(entry)) throw new IllegalStateException("Value registered twice in " + key.method_29177() + ": " + id);
        class_6880.class_6883<T> reference = new class_6880.class_6883<>(class_5321.method_29179(key, id), entry);
        byId.put(id, reference);
        byValue.put(entry, reference);
        return reference;
    }

    public Optional<T> method_17966(class_2960 id) { // getOrEmpty
        return Optional.ofNullable(get(id));
    }

    /** The value with that id, or null. */
    public T get(class_2960 id) {
        class_6880.class_6883<T> reference = byId.get(id);
        return reference == null ? null : reference.comp_349();
    }

    /** The id of a registered value, or null. */
    public class_2960 getId(T value) {
        class_6880.class_6883<T> reference = byValue.get(value);
        return reference == null ? null : reference.registryKey().method_29177();
    }

    public Optional<class_6880.class_6883<T>> getEntry(class_2960 id) {
        return Optional.ofNullable(byId.get(id));
    }

    @Override
    public Iterator<T> iterator() {
        return byId.values().stream().map(class_6880.class_6883::comp_349).iterator();
    }

    @Override
    public String toString() {
        return "Registry[" + key.method_29177() + "]";
    }
}
