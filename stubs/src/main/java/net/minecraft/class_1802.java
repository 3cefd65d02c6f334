// Stand-in for Minecraft (net.minecraft.item.Items), intermediary names as the mod uses them.
package net.minecraft;

/** Stand-in for net.minecraft.item.Items: a few vanilla items, registered in Registries.ITEM. */
public final class class_1802 {
    public static final class_1792 AIR = register("air", 64);
    public static final class_1792 field_8204 = register("filled_map", 64); // FILLED_MAP

    static {
        for (String id : new String[] {"map", "stone", "dirt", "grass_block", "oak_planks", "diamond", "emerald",
                "gold_ingot", "iron_ingot", "apple", "bread", "paper", "book", "compass", "clock", "arrow", "stick"}) {
            register(id, 64);
        }
        for (String id : new String[] {"diamond_sword", "iron_sword", "wooden_sword", "bow", "crossbow", "trident",
                "shield", "diamond_pickaxe", "fishing_rod", "totem_of_undying"}) {
            register(id, 1);
        }
        register("player_head", 64);
        register("ender_pearl", 16);
        register("snowball", 16);
    }

    private class_1802() {
    }

    private static class_1792 register(String id, int maxCount) {
        return class_2378.method_10230(class_7923.field_41178, class_2960.method_60656(id), new class_1792(maxCount));
    }

    /** Loads this class, which registers the items. */
    static void bootstrap() {
    }
}
