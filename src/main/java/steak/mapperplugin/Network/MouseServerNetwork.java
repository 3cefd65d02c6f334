/*
 * Server receiver that runs a command a client sends for a mouse event. It builds a command source
 * from the sending player and raises it to level 2 only when arg and command match an event stored
 * for that player in Mouse.handedEvents. It then adjusts the source by arg: 1 passes the entity to
 * method_9232, 2 or 3 pass pos to method_9208, and 5, 10 or 15 pass a position to method_9221,
 * before the command is parsed and executed.
 */
package steak.mapperplugin.Network;

import java.util.Map;
import java.util.Objects;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1297;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_243;

import steak.mapperplugin.Command.Mouse;
import steak.mapperplugin.Packet.Server.MousePayload;

public class MouseServerNetwork {
    public static void register() {
        ServerPlayNetworking.registerGlobalReceiver(MousePayload.EventFromClient.ID, (payload, context) -> {
            int entityId = payload.entityId();
            class_243 pos = payload.pos();
            int arg = payload.arg();
            String command = payload.command();
            class_2170 commandManager = context.server().method_3734();

            // An entityId of -1 stands for the sending player's own id.
            class_1297 entity = context.player().method_51469().method_8469(entityId == -1 ? context.player().method_5628() : entityId);
            class_2168 source = context.player().method_5671();
            // An event the server handed this player runs at level 2; any other command runs with
            // the player's own rights, as if typed.
            if (Mouse.handedEvents.getOrDefault(context.player().method_5667(), Map.of()).values().stream().anyMatch(e -> e.arg() == arg && e.command().equals(command))) {
                source = source.method_9206(2);
            }
            if (arg == 1) {
                source = source.method_9232(entity);
            }
            if (arg == 2 || arg == 3) {
                source = source.method_9208(pos);
            }
            if (arg == 5) {
                // If no entity was found for the id, requireNonNull throws a NullPointerException
                // and the command is not run.
                source = source.method_9221(Objects.requireNonNull(entity).method_33571());
            }
            if (arg == 10 || arg == 15) {
                source = source.method_9221(pos);
            }
            // The command is parsed against the built source and executed with its own text as the
            // label. Arg values not tested above, such as 0 or 4, keep the source unchanged apart
            // from any level raise.
            commandManager.method_9249(commandManager.method_9235().parse(command, source), command);
        });
    }
}
