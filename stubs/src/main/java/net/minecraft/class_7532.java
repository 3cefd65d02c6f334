// Stand-in for Minecraft (net.minecraft.client.gui.PlayerSkinDrawer), intermediary names as the mod uses them.
package net.minecraft;

/** Stand-in for net.minecraft.client.gui.PlayerSkinDrawer: draws the face of a skin. */
public class class_7532 {
    /** draw: the 8x8 face at (8, 8) of the 64x64 skin, then the hat layer at (40, 8) if shown. */
    public static void method_44445(class_332 context, class_2960 texture, int x, int y, int size, boolean hatVisible, boolean upsideDown) {
        int v = 8 + (upsideDown ? 8 : 0);
        int h = 8 * (upsideDown ? -1 : 1);
        context.method_25293(texture, x, y, size, size, 8.0F, v, 8, h, 64, 64);
        if (hatVisible) context.method_25293(texture, x, y, size, size, 40.0F, v, 8, h, 64, 64);
    }
}
