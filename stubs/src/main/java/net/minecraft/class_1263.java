// Stand-in for Minecraft (net.minecraft.inventory.Inventory), intermediary names as the mod uses them.
package net.minecraft;

/** Stand-in for net.minecraft.inventory.Inventory. */
public interface class_1263 {
    int size();

    /** The stack in that slot, or the empty stack. */
    class_1799 method_5438(int slot); // getStack

    void setStack(int slot, class_1799 stack);
}
