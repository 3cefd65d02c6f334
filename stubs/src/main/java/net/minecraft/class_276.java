// Stand-in for Minecraft (net.minecraft.client.gl.Framebuffer), intermediary names as the mod uses them.
package net.minecraft;

/** Stand-in for net.minecraft.client.gl.Framebuffer: a render target of a size. */
public class class_276 {
    public int textureWidth;
    public int textureHeight;

    public class_276(int width, int height) {
        this.textureWidth = width;
        this.textureHeight = height;
    }
}
