// Stand-in for Minecraft (net.minecraft.inventory.StackReference), intermediary names as the mod uses them.
package net.minecraft;

/** Stand-in for net.minecraft.inventory.StackReference: reads the stack of one slot. */
public interface class_5630 {
    class_1799 method_32327(); // get
}
