// Stand-in for Minecraft (net.minecraft.entity.ai.pathing.NavigationType), intermediary names as the mod uses them.
package net.minecraft;

/** Stand-in for net.minecraft.entity.ai.pathing.NavigationType. */
public enum class_10 {
    field_50, // LAND
    field_48, // WATER
    AIR
}
