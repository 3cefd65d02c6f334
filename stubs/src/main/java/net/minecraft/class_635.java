// Stand-in for Minecraft (net.minecraft.client.network.ClientLoginNetworkHandler), intermediary names as the mod uses them.
package net.minecraft;

/** Stand-in for net.minecraft.client.network.ClientLoginNetworkHandler: the client end of login. */
public class class_635 {
    private final class_310 client;

    public class_635(class_310 client) {
        this.client = client;
    }
}
