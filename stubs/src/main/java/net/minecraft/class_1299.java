// Stand-in for Minecraft (net.minecraft.entity.EntityType), intermediary names as the mod uses them.
package net.minecraft;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BiFunction;
import java.util.function.Function;

/** Stand-in for net.minecraft.entity.EntityType: makes entities of one kind, with their size. */
public class class_1299<T extends class_1297> {
    private static final Map<Class<?>, class_1299<?>> BY_CLASS = new ConcurrentHashMap<>();
    public static final class_1299<class_1308> ZOMBIE = register("zombie", class_1308.class, class_1308::new, 0.6F, 1.95F);
    public static final class_1299<class_1308> PIG = register("pig", class_1308.class, class_1308::new, 0.9F, 0.9F);
    public static final class_1299<class_1657> PLAYER = register("player", class_1657.class, null, 0.6F, 1.8F);

    private final class_2960 id;
    private Function<class_1937, T> factory;
    private final float width;
    private final float height;

    public class_1299(class_2960 id, Function<class_1937, T> factory, float width, float height) {
        this.id = id;
        this.factory = factory;
        this.width = width;
        this.height = height;
    }

    private static <T extends class_1297> class_1299<T> register(String id, Class<T> entityClass,
            BiFunction<class_1299<T>, class_1937, T> factory, float width, float height) {
        class_1299<T> type = new class_1299<>(class_2960.method_60656(id), null, width, height);
        if (factory != null) type.factory = world -> factory.apply(type, world); // made as this type
        BY_CLASS.putIfAbsent(entityClass, type);
        return class_2378.method_10230(class_7923.ENTITY_TYPE, type.id, type);
    }

    /** The type of entities made with the plain (class_1937) constructor of that class. */
    static class_1299<?> forClass(Class<? extends class_1297> entityClass) {
        return BY_CLASS.computeIfAbsent(entityClass, c -> new class_1299<>(
                class_2960.method_60656(c.getSimpleName().toLowerCase()), world -> newInstance(c, world), 0.6F, 1.8F));
    }

    private static class_1297 newInstance(Class<?> entityClass, class_1937 world) {
        try {
            return (class_1297) entityClass.getConstructor(class_1937.class).newInstance(world);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    /** A new entity of this type in world, not yet added to it; null if this type cannot be made. */
    public T method_5883(class_1937 world) { // create
        return factory == null ? null : factory.apply(world);
    }

    public float getWidth() { return width; }

    public float getHeight() { return height; }

    public String getTranslationKey() {
        return "entity." + id.getNamespace() + "." + id.method_12832();
    }

    public class_2561 getName() {
        return class_2561.method_43471(getTranslationKey());
    }

    @Override
    public String toString() {
        return id.toString();
    }
}
