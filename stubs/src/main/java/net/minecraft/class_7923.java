// Stand-in for Minecraft (net.minecraft.registry.Registries), intermediary names as the mod uses them.
package net.minecraft;

/** Stand-in for net.minecraft.registry.Registries: the static registries, filled with the vanilla entries stood in. */
public final class class_7923 {
    public static final class_7922<class_1792> field_41178 = new class_7922<>(class_2960.method_60656("air"), class_7924.ITEM);
    public static final class_2378<class_2396<?>> field_41180 = new class_2378<>(class_7924.PARTICLE_TYPE);
    public static final class_2378<class_1320> field_41190 = new class_2378<>(class_7924.ATTRIBUTE);
    public static final class_2378<class_9331<?>> field_49658 = new class_2378<>(class_7924.DATA_COMPONENT_TYPE);
    public static final class_2378<class_3414> SOUND_EVENT = new class_2378<>(class_7924.SOUND_EVENT);
    public static final class_7922<class_1299<?>> ENTITY_TYPE = new class_7922<>(class_2960.method_60656("pig"), class_7924.ENTITY_TYPE);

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
