// Stand-in for Minecraft (net.minecraft.server.network.ServerLoginNetworkHandler), intermediary names as the mod uses them.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import com.mojang.authlib.GameProfile;

import io.netty.buffer.Unpooled;

import net.fabricmc.fabric.api.client.networking.v1.ClientLoginNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerLoginConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerLoginNetworking;
import net.minecraft.server.MinecraftServer;

/** One login: the mods' login queries go to the client and their answers back, then the player joins. */
public class class_3248 {
    private final MinecraftServer server;
    private final class_310 client;
    private final GameProfile profile;
    private class_2561 disconnectReason;

    public class_3248(MinecraftServer server, class_310 client, GameProfile profile) {
        this.server = server;
        this.client = client;
        this.profile = profile;
    }

    /**
     * Keeps only the first reason and stops nothing by itself. Minecraft's handler instead sends
     * the disconnect to the client and closes the connection right away.
     */
    public void method_14380(class_2561 reason) { // disconnect
        if (disconnectReason == null) disconnectReason = reason;
    }

    /** Runs the queries; the player who joins, or null when a handler disconnected the login. */
    public class_3222 login() {
        record Query(class_2960 channel, class_2540 buf) { }
        List<Query> queries = new ArrayList<>();
        // Futures given to this synchronizer are ignored, so login goes on without waiting for
        // them. Fabric instead holds the login until every future it was given completes.
        ServerLoginNetworking.LoginSynchronizer synchronizer = future -> { };
        ServerLoginConnectionEvents.QUERY_START.invoker().onLoginStart(this, server, (channel, buf) -> queries.add(new Query(channel, buf)), synchronizer);
        for (Query query : queries) {
            ClientLoginNetworking.LoginQueryRequestHandler clientHandler = client == null ? null : ClientLoginNetworking.RECEIVERS.get(query.channel());
            class_2540 response = null;
            if (clientHandler != null) {
                CompletableFuture<class_2540> answer = clientHandler.receive(client, new class_635(client), new class_2540(Unpooled.copiedBuffer(query.buf())), future -> { });
                response = answer == null ? null : answer.join();
            }
            ServerLoginNetworking.LoginQueryResponseHandler serverHandler = ServerLoginNetworking.RECEIVERS.get(query.channel());
            if (serverHandler != null)
                serverHandler.receive(server, this, response != null, response != null ? response : PacketByteBufs.empty(), synchronizer, payload -> { });
            if (disconnectReason != null) break;
        }
        if (disconnectReason != null) {
            System.out.println("[disconnect] " + profile.getName() + ": " + disconnectReason.getString());
            return null;
        }
        return server.method_3760().onPlayerConnect(profile, client);
    }
}
