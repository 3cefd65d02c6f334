// Stand-in for Fabric API's ClientPlayNetworking: payloads to the server over the loopback.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_746;
import net.minecraft.class_8710;

public final class ClientPlayNetworking {
    private static final Map<class_2960, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> id, PlayPayloadHandler<T> handler) {
        return RECEIVERS.putIfAbsent(id.id(), handler) == null;
    }

    /** Sends to the server player of the client's connection; without a connection nothing is sent. */
    public static void send(class_8710 payload) {
        class_310 client = class_310.method_1551();
        if (client.method_1562() != null) ServerPlayNetworking.receive(client.method_1562().serverPlayer, payload);
    }

    /** Called by the server side of the loopback with a payload already read back; a failing receiver is logged. */
    @SuppressWarnings("unchecked")
    public static <T extends class_8710> void receive(class_310 client, T payload) {
        PlayPayloadHandler<T> handler = (PlayPayloadHandler<T>) RECEIVERS.get(payload.method_56479().id());
        if (handler == null) return;
        try {
            handler.receive(payload, new Context(client, client.field_1724, ClientPlayNetworking::send));
        } catch (RuntimeException e) { // the client's task fails on its own thread: logged, the server goes on
            System.out.println("[client] error handling " + payload.method_56479().id() + ": " + e);
        }
    }

    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    public record Context(class_310 client, class_746 player, PacketSender responseSender) {
    }
}
