// Stand-in for Minecraft (net.minecraft.server.PlayerManager), intermediary names as the mod uses them.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.server.MinecraftServer;

/** The players on the server. */
public class class_3324 {
    private final MinecraftServer server;
    private final List<class_3222> players = new ArrayList<>();

    public class_3324(MinecraftServer server) {
        this.server = server;
    }

    public List<class_3222> method_14571() { return players; } // getPlayerList

    public class_3222 method_14602(UUID uuid) { // getPlayer
        for (class_3222 player : players) if (player.method_5667().equals(uuid)) return player;
        return null;
    }

    /** Puts a logged-in player into the overworld; a client at the other end joins the world too. */
    public class_3222 onPlayerConnect(GameProfile profile, class_310 client) {
        // The player always starts in the overworld. The game instead places a returning player in
        // the dimension saved in their player data.
        class_3218 world = server.method_30002();
        class_3222 player = new class_3222(server, world, profile);
        class_3244 handler = new class_3244(server, player, client);
        player.field_13987 = handler;
        players.add(player);
        world.addEntity(player);
        if (client != null) {
            client.resourceManager = server.getClientResources();
            client.networkHandler = new class_634(client, player);
            client.field_1687 = new class_638(world, player);
            client.field_1724 = new class_746(client, client.field_1687, profile);
            client.field_1687.addEntity(client.field_1724);
            client.method_1507(null); // in the world: the game captures the cursor
            for (class_3222 other : players) client.networkHandler.playerListEntries.put(other.method_5667(), new class_640(other.method_7334()));
        }
        System.out.println("[join] " + profile.getName());
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(handler, payload -> ServerPlayNetworking.send(player, payload), server);
        if (client != null) ClientPlayConnectionEvents.JOIN.invoker().onPlayReady(client.networkHandler, ClientPlayNetworking::send, client);
        return player;
    }

    public void remove(class_3222 player) {
        // Only drops the entity and fires the disconnect event. The game's remove also saves the
        // player's data and tells the other clients that the player left.
        if (!players.remove(player)) return;
        player.method_37908().entities.remove(player);
        ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(player.field_13987, server);
    }
}
