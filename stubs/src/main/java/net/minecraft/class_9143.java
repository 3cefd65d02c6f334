// Stand-in for Minecraft (net.minecraft.network.codec.ValueFirstEncoder), intermediary names as the mod uses them.
package net.minecraft;

public interface class_9143<O, T> {
    void encode(T value, O buf);
}
