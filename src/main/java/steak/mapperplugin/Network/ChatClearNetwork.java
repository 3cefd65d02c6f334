/*
 * When a ChatClearPayload arrives, the client's chat display is cleared by calling
 * method_1808(true); none of the payload's contents are read.
 */
package steak.mapperplugin.Network;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

import steak.mapperplugin.Packet.Server.ChatClearPayload;

@Environment(EnvType.CLIENT)
public class ChatClearNetwork implements INetwork {

    @Override
    public void register() {
        ClientPlayNetworking.registerGlobalReceiver(
            ChatClearPayload.ID,
            (payload, context) -> {
                context.client().field_1705.method_1743().method_1808(true);
            }
        );
    }
}
