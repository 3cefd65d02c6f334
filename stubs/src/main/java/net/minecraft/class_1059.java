// Stand-in for Minecraft (net.minecraft.client.texture.SpriteAtlasTexture), intermediary names as the mod uses them.
package net.minecraft;

public class class_1059 {
    public static final class_2960 field_17898 = class_2960.method_60656("textures/atlas/particles.png"); // PARTICLE_ATLAS_TEXTURE
}
