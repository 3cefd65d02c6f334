// Stand-in for Minecraft (net.minecraft.client.gl.Framebuffer), intermediary names as the mod uses them.
package net.minecraft;

/** Stand-in for net.minecraft.client.gl.Framebuffer: a render target of a size. */
public class class_276 {
    public int field_1482; // textureWidth
    public int field_1481; // textureHeight

    public class_276(int width, int height) {
        this.field_1482 = width;
        this.field_1481 = height;
    }
}
