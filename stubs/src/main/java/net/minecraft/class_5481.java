// Stand-in for Minecraft (net.minecraft.text.OrderedText), intermediary names as the mod uses them.
package net.minecraft;

/** One line of text as a renderer lays it out. */
public interface class_5481 {
    String getString();
}
