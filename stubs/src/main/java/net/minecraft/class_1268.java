// Stand-in for Minecraft (net.minecraft.util.Hand), intermediary names as the mod uses them.
package net.minecraft;

public enum class_1268 {
    field_5808, // MAIN_HAND
    field_5810 // OFF_HAND
}
