// Stand-in for Fabric API's ServerLifecycleEvents.
package net.fabricmc.fabric.api.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_3300;
import net.minecraft.server.MinecraftServer;

/**
 * A subset: Fabric API also has SERVER_STOPPED and START_DATA_PACK_RELOAD, among others.
 */
public final class ServerLifecycleEvents {
    public static final Event<ServerStarting> SERVER_STARTING = new Event<>(l -> server -> l.forEach(e -> e.onServerStarting(server)));
    public static final Event<ServerStarted> SERVER_STARTED = new Event<>(l -> server -> l.forEach(e -> e.onServerStarted(server)));
    public static final Event<ServerStopping> SERVER_STOPPING = new Event<>(l -> server -> l.forEach(e -> e.onServerStopping(server)));
    public static final Event<EndDataPackReload> END_DATA_PACK_RELOAD = new Event<>(l -> (server, manager, success) -> l.forEach(e -> e.endDataPackReload(server, manager, success)));

    public interface ServerStarting { void onServerStarting(MinecraftServer server); }
    public interface ServerStarted { void onServerStarted(MinecraftServer server); }
    public interface ServerStopping { void onServerStopping(MinecraftServer server); }
    public interface EndDataPackReload { void endDataPackReload(MinecraftServer server, class_3300 resourceManager, boolean success); }
}
