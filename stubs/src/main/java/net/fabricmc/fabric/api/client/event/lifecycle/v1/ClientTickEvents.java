// Stand-in for Fabric API's ClientTickEvents.
package net.fabricmc.fabric.api.client.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_310;
import net.minecraft.class_638;

/**
 * Only end events; Fabric API also offers start events.
 */
public final class ClientTickEvents {
    public static final Event<EndTick> END_CLIENT_TICK = new Event<>(l -> client -> l.forEach(e -> e.onEndTick(client)));
    public static final Event<EndWorldTick> END_WORLD_TICK = new Event<>(l -> world -> l.forEach(e -> e.onEndTick(world)));

    public interface EndTick { void onEndTick(class_310 client); }
    public interface EndWorldTick { void onEndTick(class_638 world); }
}
