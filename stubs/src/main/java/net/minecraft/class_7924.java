// Stand-in for Minecraft (net.minecraft.registry.RegistryKeys), intermediary names as the mod uses them.
package net.minecraft;

/** Stand-in for net.minecraft.registry.RegistryKeys: the keys of the registries. */
public final class class_7924 {
    /**
     * Only seven registry keys are defined here, whereas Minecraft's RegistryKeys holds a key for
     * every registry.
     */
    public static final class_5321<class_2378<class_1937>> field_41223 = class_5321.ofRegistry(class_2960.method_60656("dimension")); // WORLD
    public static final class_5321<class_2378<class_1792>> ITEM = class_5321.ofRegistry(class_2960.method_60656("item"));
    public static final class_5321<class_2378<class_2396<?>>> PARTICLE_TYPE = class_5321.ofRegistry(class_2960.method_60656("particle_type"));
    public static final class_5321<class_2378<class_1320>> ATTRIBUTE = class_5321.ofRegistry(class_2960.method_60656("attribute"));
    public static final class_5321<class_2378<class_9331<?>>> DATA_COMPONENT_TYPE = class_5321.ofRegistry(class_2960.method_60656("data_component_type"));
    public static final class_5321<class_2378<class_3414>> SOUND_EVENT = class_5321.ofRegistry(class_2960.method_60656("sound_event"));
    public static final class_5321<class_2378<class_1299<?>>> ENTITY_TYPE = class_5321.ofRegistry(class_2960.method_60656("entity_type"));

    private class_7924() {
    }
}
