// Stand-in for Minecraft (net.minecraft.world.timer.TimerCallbackSerializer), intermediary names as the mod uses them.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.MinecraftServer;

/** The serializers of timer callbacks, by id and by callback class. */
public class class_233<C> {
    public static final class_233<MinecraftServer> field_1306 = new class_233<>(); // INSTANCE
    private final Map<class_2960, class_234.class_235<C, ?>> byId = new HashMap<>();
    private final Map<Class<?>, class_234.class_235<C, ?>> byClass = new HashMap<>();

    public class_233<C> method_971(class_234.class_235<C, ?> serializer) { // registerSerializer
        byId.put(serializer.getId(), serializer);
        byClass.put(serializer.getCallbackClass(), serializer);
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T extends class_234<C>> class_2487 serialize(T callback) {
        class_234.class_235<C, T> serializer = (class_234.class_235<C, T>) byClass.get(callback.getClass());
        class_2487 nbt = new class_2487();
        serializer.method_975(nbt, callback);
        nbt.method_10582("Type", serializer.getId().toString());
        return nbt;
    }

    /** The callback, or null when no serializer knows its type. */
    public class_234<C> deserialize(class_2487 nbt) {
        class_234.class_235<C, ?> serializer = byId.get(class_2960.tryParse(nbt.method_10558("Type")));
        return serializer == null ? null : serializer.method_976(nbt);
    }
}
