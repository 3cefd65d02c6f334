/*
 * Client receiver that sets the option read by method_31044 on field_1690 to the value the server
 * names, first saving the old value in prevPerspective.
 */
package steak.mapperplugin.Network;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_5498;

import steak.mapperplugin.Command.Perspective;
import steak.mapperplugin.Packet.Server.PerspectivePayload;

@Environment(EnvType.CLIENT)
public class PerspectiveNetwork implements INetwork {
    public static class_5498 prevPerspective = class_5498.field_26664;
    @Override
    public void register() {
        ClientPlayNetworking.registerGlobalReceiver(PerspectivePayload.ID, (payload, context) -> {
            int index = payload.type();
            prevPerspective = context.client().field_1690.method_31044();
            Perspective.PerspectiveType type = Perspective.PerspectiveType.values()[index];
            // The index is mapped by ordinal twice, first to Perspective.PerspectiveType and then
            // to class_5498, so both enums must list their constants in the same order. For
            // example, type 1 picks the second class_5498 constant.
            context.client().field_1690.method_31043(class_5498.values()[type.ordinal()]);
        });
    }
}
