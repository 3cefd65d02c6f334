// Stand-in for Minecraft (net.minecraft.client.util.SkinTextures), intermediary names as the mod uses them.
package net.minecraft;

/** Stand-in for net.minecraft.client.util.SkinTextures: a skin texture id and whether it was signed. */
public record class_8685(class_2960 comp_1626, boolean comp_1630) {
}
