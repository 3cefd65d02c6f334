/*
 * Client receivers for cursor mode, cursor icon and server-sent mouse events, each passed straight
 * to MouseUtil; disconnect calls MouseUtil.reset.
 */
package steak.mapperplugin.Network;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_634;

import steak.mapperplugin.ArgumentType.EnumType.MouseButtonArgumentType;
import steak.mapperplugin.Packet.Server.MousePayload;
import steak.mapperplugin.Utils.MouseUtil;

@Environment(EnvType.CLIENT)
public class MouseNetwork implements INetwork {
    @Override
    public void register() {
        ClientPlayNetworking.registerGlobalReceiver(MousePayload.Cursor.ID, (payload, context) -> {
            MouseUtil.cursorHandler(payload.mode());
        });
        ClientPlayNetworking.registerGlobalReceiver(MousePayload.Icon.ID, (payload, context) -> {
            class_2960 identifier = payload.identifier();
            // An identifier whose path is the literal "null", in any namespace, resets the cursor
            // instead, and offsets and scale are then not read.
            if (!identifier.method_12832().equals("null")) {
                int offsetX = payload.offsetX();
                int offsetY = payload.offsetY();
                float scale = payload.scale();
                MouseUtil.iconHandler(identifier, offsetX, offsetY, scale);
            } else {
                MouseUtil.resetCursor();
            }
        });
        ClientPlayNetworking.registerGlobalReceiver(MousePayload.EventFromServer.ID, (payload, context) -> {
            MouseButtonArgumentType.Enum button = payload.button();
            int arg = payload.arg();
            String command = payload.command();
            // The player, button, arg and command are handed over as received, with no check here.
            MouseUtil.eventHandler(context.player(), button, arg, command);
        });
    }

    @Override
    public void onClientDisconnected(class_634 handler, class_310 client) {
        MouseUtil.reset();
    }
}
