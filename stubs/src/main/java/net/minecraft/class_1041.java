// Stand-in for Minecraft (net.minecraft.client.util.Window), intermediary names as the mod uses them.
package net.minecraft;

/** Stand-in for net.minecraft.client.util.Window: a size in pixels and a GUI scale. */
public class class_1041 {
    private int width;
    private int height;
    private double scaleFactor = 2.0;

    public class_1041(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int method_4480() { return width; } // getWidth
    public int method_4507() { return height; } // getHeight
    public double method_4495() { return scaleFactor; } // getScaleFactor
    public int method_4486() { return (int) Math.ceil(width / scaleFactor); } // getScaledWidth
    public int method_4502() { return (int) Math.ceil(height / scaleFactor); } // getScaledHeight
    public long getHandle() { return 0L; } // getHandle: no native window
}
