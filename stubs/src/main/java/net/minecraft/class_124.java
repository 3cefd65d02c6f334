// Stand-in for Minecraft (net.minecraft.util.Formatting), intermediary names as the mod uses them.
package net.minecraft;

public enum class_124 {
    field_1054, // YELLOW
    field_1068, // WHITE
    field_1076 // LIGHT_PURPLE
}
