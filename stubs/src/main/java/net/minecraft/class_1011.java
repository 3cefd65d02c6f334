// Stand-in for Minecraft (net.minecraft.client.texture.NativeImage), intermediary names as the mod uses them.
package net.minecraft;

/** Stand-in for net.minecraft.client.texture.NativeImage: ABGR pixels in memory (alpha at the biggest bits, red at the smallest). */
public class class_1011 implements AutoCloseable {
    private final int width;
    private final int height;
    private final int[] pixels;

    public class_1011(int width, int height, boolean useStb) {
        this.width = width;
        this.height = height;
        this.pixels = new int[width * height];
    }

    private int index(int x, int y) {
        if (x < 0 || y < 0 || x >= width || y >= height) {
            throw new IllegalArgumentException("(" + x + ", " + y + ") outside of image bounds (" + width + ", " + height + ")");
        }
        return x + y * width;
    }

    public void method_4305(int x, int y, int color) { pixels[index(x, y)] = color; } // setColor

    @Override
    public void close() {
    }
}
