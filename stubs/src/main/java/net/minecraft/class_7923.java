// Stand-in for Minecraft (net.minecraft.registry.Registries), intermediary names as the mod uses them.
package net.minecraft;

/** Stand-in for net.minecraft.registry.Registries: the static registries, filled with the vanilla entries stood in. */
public final class class_7923 {
    public static final class_7922<class_1792> field_41178 = new class_7922<>(class_2960.method_60656("air"), class_7924.field_41197); // ITEM
    public static final class_2378<class_2396<?>> field_41180 = new class_2378<>(class_7924.field_41210); // PARTICLE_TYPE
    public static final class_2378<class_1320> field_41190 = new class_2378<>(class_7924.field_41251); // ATTRIBUTE
    public static final class_2378<class_9331<?>> field_49658 = new class_2378<>(class_7924.field_49659); // DATA_COMPONENT_TYPE
    public static final class_2378<class_3414> field_41172 = new class_2378<>(class_7924.field_41225); // SOUND_EVENT
    public static final class_7922<class_1299<?>> field_41177 = new class_7922<>(class_2960.method_60656("pig"), class_7924.field_41266); // ENTITY_TYPE

    static {
        // The registries exist before the classes that fill them are loaded.
        class_1802.bootstrap();
        class_2398.bootstrap();
        class_9334.bootstrap();
        class_3414.bootstrap();
    }

    private class_7923() {
    }
}
