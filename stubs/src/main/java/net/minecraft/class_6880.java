// Stand-in for Minecraft (net.minecraft.registry.entry.RegistryEntry), intermediary names as the mod uses them.
package net.minecraft;

import java.util.Optional;

/** Stand-in for net.minecraft.registry.entry.RegistryEntry: a value, registered or direct. */
public interface class_6880<T> {
    T comp_349(); // value

    /** The key when the value is registered. */
    Optional<class_5321<T>> getKey();

    static <T> class_6880<T> method_40223(T value) { // of
        return new class_6881<>(value);
    }

    /** Stand-in for net.minecraft.registry.entry.RegistryEntry$Direct: a value outside any registry. */
    record class_6881<T>(T comp_349) implements class_6880<T> {
        public Optional<class_5321<T>> getKey() {
            return Optional.empty();
        }
    }

    /** Stand-in for net.minecraft.registry.entry.RegistryEntry$Reference: a registered value. */
    final class class_6883<T> implements class_6880<T> {
        private final class_5321<T> key;
        private final T value;

        public class_6883(class_5321<T> key, T value) {
            this.key = key;
            this.value = value;
        }

        public T comp_349() { return value; }

        public Optional<class_5321<T>> getKey() { return Optional.of(key); }

        public class_5321<T> registryKey() { return key; }

        @Override
        public String toString() {
            return "Reference{" + key + "=" + value + "}";
        }
    }
}
