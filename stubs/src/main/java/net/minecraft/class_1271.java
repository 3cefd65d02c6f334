// Stand-in for Minecraft (net.minecraft.util.TypedActionResult), intermediary names as the mod uses them.
package net.minecraft;

public record class_1271<T>(T value) {
}
