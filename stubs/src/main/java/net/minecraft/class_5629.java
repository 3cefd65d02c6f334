// Stand-in for Minecraft (net.minecraft.server.network.PlayerAssociatedNetworkHandler), intermediary names as the mod uses them.
package net.minecraft;

public interface class_5629 {
    void method_14364(class_2596 packet); // sendPacket

    class_3222 method_32311(); // getPlayer
}
