// Stand-in for Minecraft (net.minecraft.entity.player.PlayerInventory), intermediary names as the mod uses them.
package net.minecraft;

import java.util.Arrays;

/**
 * Stand-in for net.minecraft.entity.player.PlayerInventory: slots 0-8 the hotbar, 9-35 the rest of
 * the main inventory, 36-39 armor (feet to head), 40 the off hand.
 */
public class class_1661 implements class_1263 {
    public static final int MAIN_SIZE = 36;
    public final class_1657 field_7546; // player
    public int field_7545; // selectedSlot
    private final class_1799[] slots = new class_1799[41];

    public class_1661(class_1657 player) {
        this.field_7546 = player;
        Arrays.fill(slots, class_1799.field_8037);
    }

    public int method_5439() { return slots.length; } // size

    public class_1799 method_5438(int slot) { // getStack
        return slot >= 0 && slot < slots.length ? slots[slot] : class_1799.field_8037;
    }

    public void method_5447(int slot, class_1799 stack) { // setStack
        if (slot >= 0 && slot < slots.length) slots[slot] = stack == null ? class_1799.field_8037 : stack;
    }

    public class_1799 method_7391() { // getMainHandStack
        return field_7545 >= 0 && field_7545 < 9 ? slots[field_7545] : class_1799.field_8037;
    }

    /** The selected hotbar slot first, then the first free main slot; -1 when full. */
    public int method_7376() { // getEmptySlot
        if (slots[field_7545].method_7960()) return field_7545;
        for (int i = 0; i < MAIN_SIZE; i++) {
            if (slots[i].method_7960()) return i;
        }
        return -1;
    }

    /** Merges into matching stacks, then fills empty main slots; what fits is taken from stack. */
    public boolean method_7394(class_1799 stack) { // insertStack
        if (stack.method_7960()) return false;
        for (int i = 0; i < MAIN_SIZE && !stack.method_7960(); i++) {
            class_1799 slot = slots[i];
            if (!slot.method_7960() && class_1799.method_31577(slot, stack) && slot.method_7947() < slot.method_7914()) {
                int moved = Math.min(stack.method_7947(), slot.method_7914() - slot.method_7947());
                slot.method_7933(moved);
                stack.method_7934(moved);
            }
        }
        while (!stack.method_7960()) {
            int free = method_7376();
            if (free < 0) return false;
            int moved = Math.min(stack.method_7947(), stack.method_7914());
            slots[free] = stack.method_46651(moved);
            stack.method_7934(moved);
        }
        return true;
    }

    @Override
    public String toString() {
        StringBuilder out = new StringBuilder("Inventory[selected=" + field_7545);
        for (int i = 0; i < slots.length; i++) {
            if (!slots[i].method_7960()) out.append(", ").append(i).append('=').append(slots[i]);
        }
        return out.append(']').toString();
    }

    /** scrollInHotbar: one slot to the left per step up, wrapping round the nine hotbar slots. */
    public void scrollInHotbar(double amount) {
        field_7545 = Math.floorMod(field_7545 - (int) Math.signum(amount), 9);
    }
}
