// Stand-in for Minecraft (net.minecraft.server.network.ServerCommonNetworkHandler), intermediary names as the mod uses them.
package net.minecraft;

public abstract class class_8609 {
    public abstract void method_14364(class_2596 packet); // sendPacket

    public abstract void method_52396(class_2561 reason); // disconnect
}
