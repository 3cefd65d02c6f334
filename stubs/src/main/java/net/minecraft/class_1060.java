// Stand-in for Minecraft (net.minecraft.client.texture.TextureManager), intermediary names as the mod uses them.
package net.minecraft;

/** Stand-in for net.minecraft.client.texture.TextureManager: textures by id. */
public class class_1060 {
}
