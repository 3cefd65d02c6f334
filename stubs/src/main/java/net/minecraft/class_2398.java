// Stand-in for Minecraft (net.minecraft.particle.ParticleTypes), intermediary names as the mod uses them.
package net.minecraft;

/** Stand-in for net.minecraft.particle.ParticleTypes: the simple vanilla particles, registered in Registries.PARTICLE_TYPE. */
public final class class_2398 {
    public static final class_2400 field_11207 = register("end_rod"); // END_ROD
    public static final class_2400 field_22247 = register("ash"); // ASH

    /** Writes the type's id, then the effect with the type's own packet codec. */
    public static final class_9139<class_9129, class_2394> field_48456 = new class_9139<>() { // PACKET_CODEC
        public class_2394 decode(class_9129 buf) {
            class_2960 id = buf.method_10810();
            class_2396<?> type = class_7923.field_41180.get(id);
            if (type == null) throw new IllegalArgumentException("Unknown particle type " + id);
            return type.method_56179().decode(buf);
        }

        public void encode(class_9129 buf, class_2394 effect) {
            class_2396<?> type = effect.method_10295();
            class_2960 id = class_7923.field_41180.getId(type);
            if (id == null) throw new IllegalArgumentException("Unregistered particle type " + type);
            buf.method_10812(id);
            encodeWith(type, buf, effect);
        }
    };

    static {
        for (String id : new String[] {"flame", "soul_fire_flame", "smoke", "large_smoke", "cloud", "heart", "crit",
                "enchanted_hit", "happy_villager", "angry_villager", "note", "portal", "enchant", "firework", "bubble",
                "explosion", "witch", "glow", "electric_spark", "white_ash", "snowflake", "totem_of_undying",
                "composter", "dripping_water", "falling_water", "sculk_soul", "sonic_boom", "poof", "spit"}) {
            register(id);
        }
    }

    private class_2398() {
    }

    @SuppressWarnings("unchecked")
    private static <T extends class_2394> void encodeWith(class_2396<T> type, class_9129 buf, class_2394 effect) {
        ((class_9139<? super class_9129, T>) type.method_56179()).encode(buf, (T) effect);
    }

    private static class_2400 register(String id) {
        return class_2378.method_10230(class_7923.field_41180, class_2960.method_60656(id), new class_2400(false));
    }

    /** Loads this class, which registers the particle types. */
    static void bootstrap() {
    }
}
