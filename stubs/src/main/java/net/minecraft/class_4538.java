// Stand-in for Minecraft (net.minecraft.world.WorldView), intermediary names as the mod uses them.
package net.minecraft;

/** Stand-in for net.minecraft.world.WorldView. */
public interface class_4538 extends class_1922 {
    class_5455 method_30349(); // getRegistryManager

    class_2874 method_8597(); // getDimension
}
