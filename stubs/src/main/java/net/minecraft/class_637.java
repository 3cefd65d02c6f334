// Stand-in for Minecraft (net.minecraft.client.network.ClientCommandSource), intermediary names as the mod uses them.
package net.minecraft;

/** Stand-in for net.minecraft.client.network.ClientCommandSource: the client side's command source. */
public class class_637 {
    private final class_634 networkHandler;
    private final class_310 client;

    public class_637(class_634 networkHandler, class_310 client) {
        this.networkHandler = networkHandler;
        this.client = client;
    }
}
