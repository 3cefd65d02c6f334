// Stand-in for Minecraft (net.minecraft.client.gui.screen.Overlay), intermediary names as the mod uses them.
package net.minecraft;

/** Stand-in for net.minecraft.client.gui.screen.Overlay: drawn over everything while loading. */
public abstract class class_4071 implements class_4068 {
}
