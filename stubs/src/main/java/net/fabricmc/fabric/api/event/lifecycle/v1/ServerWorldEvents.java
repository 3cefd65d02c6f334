// Stand-in for Fabric API's ServerWorldEvents.
package net.fabricmc.fabric.api.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_3218;
import net.minecraft.server.MinecraftServer;

/**
 * Fabric API also has UNLOAD.
 */
public final class ServerWorldEvents {
    public static final Event<Load> LOAD = new Event<>(l -> (server, world) -> l.forEach(e -> e.onWorldLoad(server, world)));

    public interface Load { void onWorldLoad(MinecraftServer server, class_3218 world); }
}
