// Stand-in for Minecraft (net.minecraft.inventory.SlotRange), intermediary names as the mod uses them.
package net.minecraft;

import it.unimi.dsi.fastutil.ints.IntList;

/** Stand-in for net.minecraft.inventory.SlotRange: a named list of slot numbers. */
public interface class_9348 extends class_3542 {
    IntList method_58075(); // getSlotIds

    static class_9348 create(String name, IntList slotIds) {
        return new class_9348() {
            public IntList method_58075() { return slotIds; }

            public String method_15434() { return name; }

            @Override
            public String toString() { return name; }
        };
    }
}
