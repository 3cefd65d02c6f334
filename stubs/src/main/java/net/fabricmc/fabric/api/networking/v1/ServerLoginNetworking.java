// Stand-in for Fabric API's ServerLoginNetworking: handlers for the client's answers to login queries.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Future;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3248;
import net.minecraft.server.MinecraftServer;

public final class ServerLoginNetworking {
    /**
     * Public here, while Fabric API keeps its login receivers internal.
     */
    public static final Map<class_2960, LoginQueryResponseHandler> RECEIVERS = new HashMap<>();

    public static boolean registerGlobalReceiver(class_2960 channel, LoginQueryResponseHandler handler) {
        return RECEIVERS.putIfAbsent(channel, handler) == null;
    }

    public interface LoginQueryResponseHandler {
        void receive(MinecraftServer server, class_3248 handler, boolean understood, class_2540 buf, LoginSynchronizer synchronizer, PacketSender responseSender);
    }

    public interface LoginSynchronizer {
        void waitFor(Future<?> future);
    }
}
