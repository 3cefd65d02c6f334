// Stand-in for Minecraft (net.minecraft.client.texture.Sprite), intermediary names as the mod uses them.
package net.minecraft;

/** Stand-in for net.minecraft.client.texture.Sprite: a texture in an atlas, by id. */
public record class_1058(class_2960 atlas, class_2960 id) {
}
