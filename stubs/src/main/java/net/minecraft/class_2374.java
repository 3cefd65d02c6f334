// Stand-in for Minecraft (net.minecraft.util.math.Position), intermediary names as the mod uses them.
package net.minecraft;

/** Stand-in for net.minecraft.util.math.Position. */
public interface class_2374 {
    double method_10216(); // getX

    double method_10214(); // getY

    double method_10215(); // getZ
}
