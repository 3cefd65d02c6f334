// Stand-in for Fabric API's ClientPlayConnectionEvents.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.minecraft.class_310;
import net.minecraft.class_634;

/**
 * Fabric API also has an INIT event, absent from this stub.
 */
public final class ClientPlayConnectionEvents {
    public static final Event<Join> JOIN = new Event<>(l -> (handler, sender, client) -> l.forEach(e -> e.onPlayReady(handler, sender, client)));
    public static final Event<Disconnect> DISCONNECT = new Event<>(l -> (handler, client) -> l.forEach(e -> e.onPlayDisconnect(handler, client)));

    public interface Join { void onPlayReady(class_634 handler, PacketSender sender, class_310 client); }
    public interface Disconnect { void onPlayDisconnect(class_634 handler, class_310 client); }
}
