// Stand-in for Minecraft (net.minecraft.client.texture.AbstractTexture), intermediary names as the mod uses them.
package net.minecraft;

/** Stand-in for net.minecraft.client.texture.AbstractTexture: something the texture manager holds. */
public abstract class class_1044 implements AutoCloseable {
    @Override
    public void close() {
    }
}
