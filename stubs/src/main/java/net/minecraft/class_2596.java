// Stand-in for Minecraft (net.minecraft.network.packet.Packet), intermediary names as the mod uses them.
package net.minecraft;

/** A vanilla packet; the stand-in's handlers act on the few kinds the mod sends. */
public interface class_2596 {
}
