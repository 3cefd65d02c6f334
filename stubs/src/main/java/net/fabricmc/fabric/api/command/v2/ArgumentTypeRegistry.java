// Stand-in for Fabric API's ArgumentTypeRegistry: remembers each custom argument type by id.
package net.fabricmc.fabric.api.command.v2;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_2319;
import net.minecraft.class_2960;

public final class ArgumentTypeRegistry {
    public static final Map<class_2960, Class<?>> TYPES = new LinkedHashMap<>();

    public static void registerArgumentType(class_2960 id, Class<?> type, class_2319<?> serializer) {
        if (TYPES.putIfAbsent(id, type) != null) throw new IllegalArgumentException("Argument type " + id + " is already registered");
    }
}
