// Stand-in for Fabric API's ServerTickEvents.
package net.fabricmc.fabric.api.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.server.MinecraftServer;

/**
 * Only END_SERVER_TICK; Fabric API has more.
 */
public final class ServerTickEvents {
    public static final Event<EndTick> END_SERVER_TICK = new Event<>(l -> server -> l.forEach(e -> e.onEndTick(server)));

    public interface EndTick { void onEndTick(MinecraftServer server); }
}
