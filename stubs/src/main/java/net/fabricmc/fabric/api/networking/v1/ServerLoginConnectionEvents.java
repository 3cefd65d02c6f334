// Stand-in for Fabric API's ServerLoginConnectionEvents.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_3248;
import net.minecraft.server.MinecraftServer;

/**
 * Has only QUERY_START; Fabric API also has INIT and DISCONNECT.
 */
public final class ServerLoginConnectionEvents {
    public static final Event<QueryStart> QUERY_START = new Event<>(l -> (handler, server, sender, sync) -> l.forEach(e -> e.onLoginStart(handler, server, sender, sync)));

    public interface QueryStart {
        void onLoginStart(class_3248 handler, MinecraftServer server, LoginPacketSender sender, ServerLoginNetworking.LoginSynchronizer synchronizer);
    }
}
