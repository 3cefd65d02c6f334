/*
 * Passes the server's shader packets on to ShaderUtil on the client. Add passes an identifier to
 * addPostEffectProcessor, and Clear passes an identifier and the all flag to
 * clearPostEffectProcessors. Uniform passes identifier, uniform name, float value and int type to
 * updatePostEffectUniforms. Disconnecting calls the no-argument clearPostEffectProcessors, with no
 * packet involved.
 */
package steak.mapperplugin.Network;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_634;

import steak.mapperplugin.Packet.Server.ShaderPayload;
import steak.mapperplugin.Utils.ShaderUtil;

@Environment(EnvType.CLIENT)
public class ShaderNetwork implements INetwork {
    @Override
    public void register() {
        ClientPlayNetworking.registerGlobalReceiver(ShaderPayload.Add.ID, (payload, context) -> {
            ShaderUtil.addPostEffectProcessor(payload.identifier());
        });
        ClientPlayNetworking.registerGlobalReceiver(ShaderPayload.Clear.ID, (payload, context) -> {
            ShaderUtil.clearPostEffectProcessors(payload.identifier(), payload.all());
        });
        ClientPlayNetworking.registerGlobalReceiver(ShaderPayload.Uniform.ID, (payload, context) -> {
            class_2960 identifier = payload.identifier();
            String uniform = payload.uniform();
            float value = payload.value();
            int type = payload.type();

            // The value always travels as a float; type is handed on unread here.
            ShaderUtil.updatePostEffectUniforms(identifier, uniform, value, type);
        });
    }

    @Override
    public void onClientDisconnected(class_634 handler, class_310 client) {
        ShaderUtil.clearPostEffectProcessors();
    }
}
