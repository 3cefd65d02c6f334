// Stand-in for Minecraft (net.minecraft.client.texture.NativeImageBackedTexture), intermediary names as the mod uses them.
package net.minecraft;

/** Stand-in for net.minecraft.client.texture.NativeImageBackedTexture: a texture from an image. */
public class class_1043 extends class_1044 {
    private class_1011 image;
    private int uploads;

    public class_1043(class_1011 image) {
        this.image = image;
    }

    public class_1043(int width, int height, boolean useStb) {
        this(new class_1011(width, height, useStb));
    }

    public class_1011 method_4525() { return image; } // getImage

    /** upload: sends the image to the GPU; counted here. */
    public void method_4524() { uploads++; }
}
