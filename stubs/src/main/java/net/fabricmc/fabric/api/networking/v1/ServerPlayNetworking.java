// Stand-in for Fabric API's ServerPlayNetworking: payloads to a player's client over the loopback.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.server.MinecraftServer;

public final class ServerPlayNetworking {
    private static final Map<class_2960, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> id, PlayPayloadHandler<T> handler) {
        return RECEIVERS.putIfAbsent(id.id(), handler) == null;
    }

    /** A player with no client at the other end (a server-side player) gets nothing. */
    public static void send(class_3222 player, class_8710 payload) {
        class_8710 read = PayloadTypeRegistry.playS2C().transfer(payload);
        if (player.field_13987 != null && player.field_13987.client != null)
            ClientPlayNetworking.receive(player.field_13987.client, read);
    }

    /** Called by the client side of the loopback. */
    @SuppressWarnings("unchecked")
    public static <T extends class_8710> void receive(class_3222 player, T payload) {
        T read = PayloadTypeRegistry.playC2S().transfer(payload);
        PlayPayloadHandler<T> handler = (PlayPayloadHandler<T>) RECEIVERS.get(read.method_56479().id());
        if (handler != null) handler.receive(read, new Context(player));
    }

    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    public record Context(class_3222 player) {
        public MinecraftServer server() {
            return player.server;
        }
    }
}
