// Stand-in for Minecraft (net.minecraft.client.gui.screen.TitleScreen), intermediary names as the mod uses them.
package net.minecraft;

/** Stand-in for net.minecraft.client.gui.screen.TitleScreen. */
public class class_442 extends class_437 {
    public class_442() {
        super(class_2561.method_43471("narrator.screen.title"));
    }
}
