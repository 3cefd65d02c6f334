// Stand-in for Minecraft (net.minecraft.server.network.ServerPlayNetworkHandler), intermediary names as the mod uses them.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** The server's end of one player's connection; the other end is the stand-in client, if any. */
public class class_3244 extends class_8609 implements class_5629 {
    public final class_3222 field_14140; // player
    public final class_310 client;
    private final MinecraftServer server;
    private boolean connected = true;

    public class_3244(MinecraftServer server, class_3222 player, class_310 client) {
        this.server = server;
        this.field_14140 = player;
        this.client = client;
    }

    @Override
    public class_3222 method_32311() { return field_14140; } // getPlayer

    public boolean isConnected() {
        return connected;
    }

    @Override
    public void method_14364(class_2596 packet) { // sendPacket
        if (client != null) System.out.println("[packet] " + packet.getClass().getSimpleName() + " to " + field_14140.method_5477().getString());
    }

    /** Drops the player from the server and, at the other end, the client from its world. */
    @Override
    public void method_52396(class_2561 reason) { // disconnect
        if (!connected) return;
        connected = false;
        System.out.println("[disconnect] " + field_14140.method_5477().getString() + ": " + reason.getString());
        server.method_3760().remove(field_14140);
        if (client != null && client.method_1562() != null && client.method_1562().serverPlayer == field_14140) client.disconnect();
    }
}
