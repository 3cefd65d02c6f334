// Stand-in for Minecraft (net.minecraft.screen.ScreenTexts), intermediary names as the mod uses them.
package net.minecraft;

/** Stand-in for net.minecraft.screen.ScreenTexts. */
public final class class_5244 {
    public static final class_2561 field_39003 = class_2561.method_43473(); // EMPTY

    private class_5244() {
    }
}
