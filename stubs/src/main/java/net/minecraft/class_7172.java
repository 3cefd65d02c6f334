// Stand-in for Minecraft (net.minecraft.client.option.SimpleOption), intermediary names as the mod uses them.
package net.minecraft;

import java.util.Objects;
import java.util.function.Consumer;

/** Stand-in for net.minecraft.client.option.SimpleOption: a keyed value with a change callback. */
public class class_7172<T> {
    private final String key;
    private final Consumer<T> changeCallback;
    private T value;

    public class_7172(String key, T defaultValue, Consumer<T> changeCallback) {
        this(key, emptyTooltip(), defaultValue, changeCallback);
    }

    public class_7172(String key, class_7277<T> tooltipFactory, T defaultValue, Consumer<T> changeCallback) {
        this.key = key;
        this.value = defaultValue;
        this.changeCallback = changeCallback;
    }

    /** ofBoolean(key, tooltipFactory, defaultValue). */
    public static class_7172<Boolean> method_41749(String key, class_7277<Boolean> tooltipFactory, boolean defaultValue) {
        return ofBoolean(key, tooltipFactory, defaultValue, value -> { });
    }

    /** ofBoolean(key, tooltipFactory, defaultValue, changeCallback). */
    public static class_7172<Boolean> ofBoolean(String key, class_7277<Boolean> tooltipFactory, boolean defaultValue, Consumer<Boolean> changeCallback) {
        return new class_7172<>(key, tooltipFactory, defaultValue, changeCallback);
    }

    /** emptyTooltip. */
    public static <T> class_7277<T> emptyTooltip() {
        return value -> null;
    }

    /** constantTooltip. */
    public static <T> class_7277<T> method_42717(class_2561 text) {
        return value -> class_7919.method_47407(text);
    }

    public T method_41753() { return value; } // getValue

    /** setValue: a changed value runs the change callback. */
    public void method_41748(T value) {
        T old = this.value;
        this.value = value;
        if (!Objects.equals(old, value) && changeCallback != null) changeCallback.accept(value);
    }

    public String getKey() { return key; }

    @Override
    public String toString() { return key; }

    /** Stand-in for net.minecraft.client.option.SimpleOption$TooltipFactory. */
    @FunctionalInterface
    public interface class_7277<T> {
        class_7919 apply(T value);
    }
}
