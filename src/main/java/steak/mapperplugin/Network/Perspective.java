/*
 * Applies a server-chosen camera perspective and remembers the one it replaced.
 */
package steak.mapperplugin.Network;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_5498;

import steak.mapperplugin.Command.Perspective.PerspectiveType;
import steak.mapperplugin.Packet.Server.PerspectivePayload;

@Environment(EnvType.CLIENT)
public class Perspective {

    /**
     * Holds the perspective active before the latest packet. It starts as class_5498.field_26664
     * and is overwritten on every packet, so only one step back is kept.
     */
    public static class_5498 prevPerspective = class_5498.field_26664;

    public static void NetWorkRegister(){
        ClientPlayNetworking.registerGlobalReceiver(PerspectivePayload.ID,(payload, context) -> {
            int index = payload.type();
            prevPerspective = context.client().field_1690.method_31044();
            PerspectiveType type = PerspectiveType.values()[index];
            // The PerspectiveType ordinal is reused as an index into class_5498.values(), so both
            // enums must list matching entries in the same order.
            context.client().field_1690.method_31043(class_5498.values()[type.ordinal()]);
        });
    }
}
