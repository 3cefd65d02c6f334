// Stand-in for Minecraft (net.minecraft.inventory.SlotRanges), intermediary names as the mod uses them.
package net.minecraft;

import it.unimi.dsi.fastutil.ints.IntArrayList;
import it.unimi.dsi.fastutil.ints.IntList;
import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for net.minecraft.inventory.SlotRanges: the slot names of commands (hotbar.0, armor.head, ...). */
public final class class_9349 {
    private static final Map<String, class_9348> BY_NAME = new LinkedHashMap<>();

    static {
        range("container", 0, 54);
        range("hotbar", 0, 9);
        range("inventory", 9, 27);
        range("enderchest", 200, 27);
        range("villager", 300, 8);
        range("horse", 500, 15);
        single("weapon", 98);
        single("weapon.mainhand", 98);
        single("weapon.offhand", 99);
        single("armor.head", 103);
        single("armor.chest", 102);
        single("armor.legs", 101);
        single("armor.feet", 100);
        single("armor.body", 105);
        single("horse.saddle", 400);
        single("horse.chest", 499);
        single("player.cursor", 499);
        range("player.crafting", 500, 4);
        group("weapon.*", 98, 99);
        group("armor.*", 100, 101, 102, 103);
    }

    private class_9349() {
    }

    private static void single(String name, int slot) {
        BY_NAME.put(name, class_9348.create(name, IntList.of(slot)));
    }

    private static void group(String name, int... slots) {
        BY_NAME.put(name, class_9348.create(name, IntList.of(slots)));
    }

    private static void range(String prefix, int first, int count) {
        IntList all = new IntArrayList();
        for (int i = 0; i < count; i++) {
            single(prefix + "." + i, first + i);
            all.add(first + i);
        }
        BY_NAME.put(prefix + ".*", class_9348.create(prefix + ".*", all));
    }

    /** The range with that name, or null. */
    public static class_9348 method_58080(String name) { // fromName
        return BY_NAME.get(name);
    }
}
