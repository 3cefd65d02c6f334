// Stand-in for Minecraft (net.minecraft.client.gui.Drawable), intermediary names as the mod uses them.
package net.minecraft;

/** Stand-in for net.minecraft.client.gui.Drawable. */
public interface class_4068 {
    void method_25394(class_332 context, int mouseX, int mouseY, float delta); // render
}
