// Stand-in for Minecraft (net.minecraft.entity.attribute.EntityAttributes), intermediary names as the mod uses them.
package net.minecraft;

/** Stand-in for net.minecraft.entity.attribute.EntityAttributes: the vanilla attributes stood in. */
public final class class_5134 {
    public static final class_6880<class_1320> GENERIC_MAX_HEALTH = register("generic.max_health", new class_1329("attribute.name.generic.max_health", 20.0, 1.0, 1024.0).method_26829(true));
    public static final class_6880<class_1320> GENERIC_MOVEMENT_SPEED = register("generic.movement_speed", new class_1329("attribute.name.generic.movement_speed", 0.7, 0.0, 1024.0).method_26829(true));

    private class_5134() {
    }

    private static class_6880<class_1320> register(String id, class_1320 attribute) {
        return class_2378.method_47985(class_7923.field_41190, class_2960.method_60656(id), attribute);
    }
}
