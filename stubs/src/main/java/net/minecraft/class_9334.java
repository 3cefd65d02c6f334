// Stand-in for Minecraft (net.minecraft.component.DataComponentTypes), intermediary names as the mod uses them.
package net.minecraft;

import com.mojang.serialization.Codec;

/** Stand-in for net.minecraft.component.DataComponentTypes: the vanilla components the mod uses. */
public final class class_9334 {
    public static final class_9331<class_9290> field_49632 = register("lore", null); // LORE
    public static final class_9331<class_9280> field_49637 = register("custom_model_data", Codec.INT.xmap(class_9280::new, class_9280::value)); // CUSTOM_MODEL_DATA
    public static final class_9331<class_9209> field_49646 = register("map_id", Codec.INT.xmap(class_9209::new, class_9209::id)); // MAP_ID

    private class_9334() {
    }

    private static <T> class_9331<T> register(String id, Codec<T> codec) {
        return class_2378.method_10230(class_7923.field_49658, class_2960.method_60656(id), class_9331.<T>method_57873().method_57881(codec).method_57880());
    }

    /** Loads this class, which registers the components. */
    static void bootstrap() {
    }
}
