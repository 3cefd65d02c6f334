// Stand-in for Minecraft (net.minecraft.entity.player.PlayerInventory), intermediary names as the mod uses them.
package net.minecraft;

import java.util.Arrays;

/**
 * Stand-in for net.minecraft.entity.player.PlayerInventory: slots 0-8 the hotbar, 9-35 the rest of
 * the main inventory, 36-39 armor (feet to head), 40 the off hand.
 */
public class class_1661 implements class_1263 {
    public static final int MAIN_SIZE = 36;
    public final class_1657 player;
    public int field_7545; // selectedSlot
    private final class_1799[] slots = new class_1799[41];

    public class_1661(class_1657 player) {
        this.player = player;
        Arrays.fill(slots, class_1799.field_8037);
    }

    public int size() { return slots.length; }

    public class_1799 method_5438(int slot) { // getStack
        return slot >= 0 && slot < slots.length ? slots[slot] : class_1799.field_8037;
    }

    public void setStack(int slot, class_1799 stack) {
        if (slot >= 0 && slot < slots.length) slots[slot] = stack == null ? class_1799.field_8037 : stack;
    }

    public class_1799 method_7391() { // getMainHandStack
        return field_7545 >= 0 && field_7545 < 9 ? slots[field_7545] : class_1799.field_8037;
    }

    /** The selected hotbar slot first, then the first free main slot; -1 when full. */
    public int getEmptySlot() {
        if (slots[field_7545].isEmpty()) return field_7545;
        for (int i = 0; i < MAIN_SIZE; i++) {
            if (slots[i].isEmpty()) return i;
        }
        return -1;
    }

    /** Merges into matching stacks, then fills empty main slots; what fits is taken from stack. */
    public boolean insertStack(class_1799 stack) {
        if (stack.isEmpty()) return false;
        for (int i = 0; i < MAIN_SIZE && !stack.isEmpty(); i++) {
            class_1799 slot = slots[i];
            if (!slot.isEmpty() && class_1799.areItemsAndComponentsEqual(slot, stack) && slot.getCount() < slot.getMaxCount()) {
                int moved = Math.min(stack.getCount(), slot.getMaxCount() - slot.getCount());
                slot.increment(moved);
                stack.decrement(moved);
            }
        }
        while (!stack.isEmpty()) {
            int free = getEmptySlot();
            if (free < 0) return false;
            int moved = Math.min(stack.getCount(), stack.getMaxCount());
            slots[free] = stack.copyWithCount(moved);
            stack.decrement(moved);
        }
        return true;
    }

    @Override
    public String toString() {
        StringBuilder out = new StringBuilder("Inventory[selected=" + field_7545);
        for (int i = 0; i < slots.length; i++) {
            if (!slots[i].isEmpty()) out.append(", ").append(i).append('=').append(slots[i]);
        }
        return out.append(']').toString();
    }

    /** scrollInHotbar: one slot to the left per step up, wrapping round the nine hotbar slots. */
    public void scrollInHotbar(double amount) {
        field_7545 = Math.floorMod(field_7545 - (int) Math.signum(amount), 9);
    }
}
