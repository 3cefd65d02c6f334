// Stand-in for Minecraft (net.minecraft.registry.DefaultedRegistry), intermediary names as the mod uses them.
package net.minecraft;

/** Stand-in for net.minecraft.registry.DefaultedRegistry: get and getId fall back to a default id. */
public class class_7922<T> extends class_2378<T> {
    private final class_2960 defaultId;

    public class_7922(class_2960 defaultId, class_5321<? extends class_2378<T>> key) {
        super(key);
        this.defaultId = defaultId;
    }

    @Override
    public T get(class_2960 id) {
        T value = super.get(id);
        return value != null ? value : super.get(defaultId);
    }

    @Override
    public class_2960 getId(T value) {
        class_2960 id = super.getId(value);
        return id != null ? id : defaultId;
    }

    @Override
    public java.util.Optional<T> method_17966(class_2960 id) {
        return java.util.Optional.ofNullable(super.get(id));
    }
}
