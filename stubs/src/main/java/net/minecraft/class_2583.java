// Stand-in for Minecraft (net.minecraft.text.Style), intermediary names as the mod uses them.
package net.minecraft;

public record class_2583(Boolean italic) {
    public static final class_2583 field_24360 = new class_2583(null); // EMPTY

    public class_2583 method_10978(Boolean italic) { return new class_2583(italic); } // withItalic
}
