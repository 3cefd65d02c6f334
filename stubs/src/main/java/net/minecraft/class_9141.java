// Stand-in for Minecraft (net.minecraft.network.codec.PacketDecoder), intermediary names as the mod uses them.
package net.minecraft;

public interface class_9141<I, T> {
    T decode(I buf);
}
