// Stand-in for Minecraft (net.minecraft.util.Nameable), intermediary names as the mod uses them.
package net.minecraft;

public interface class_1275 {
    class_2561 method_5477(); // getName

    default class_2561 method_5476() { return method_5477(); } // getDisplayName
}
