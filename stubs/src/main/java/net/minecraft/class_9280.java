// Stand-in for Minecraft (net.minecraft.component.type.CustomModelDataComponent), intermediary names as the mod uses them.
package net.minecraft;

/** Stand-in for net.minecraft.component.type.CustomModelDataComponent. */
public record class_9280(int value) {
}
