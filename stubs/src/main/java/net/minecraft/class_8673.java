// Stand-in for Minecraft (net.minecraft.client.network.ClientCommonNetworkHandler), intermediary names as the mod uses them.
package net.minecraft;

/** Stand-in for net.minecraft.client.network.ClientCommonNetworkHandler. */
public abstract class class_8673 {
    protected final class_310 client;

    protected class_8673(class_310 client) {
        this.client = client;
    }

    /** sendPacket: hands the packet to the server end of the connection. */
    public abstract void method_52787(class_2596 packet);
}
