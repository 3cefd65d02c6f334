// Stand-in for Minecraft (net.minecraft.text.StringVisitable), intermediary names as the mod uses them.
package net.minecraft;

public interface class_5348 {
    String getString();
}
