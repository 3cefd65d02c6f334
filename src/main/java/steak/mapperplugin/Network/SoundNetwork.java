/*
 * Plays server-chosen sounds on the client through the sound manager from method_1483. Stereo
 * packets place a sound at a world position, and when useDistance is set and the listener is far
 * enough they delay it in proportion to the distance. Static packets play a sound with no
 * position. The listening point is the player's position when ClientRegistry.soundListenerMode's
 * method_41753 is true, otherwise the camera's.
 */
package steak.mapperplugin.Network;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1109;
import net.minecraft.class_1113;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_4184;
import net.minecraft.class_634;

import steak.mapperplugin.ClientRegistry;
import steak.mapperplugin.Packet.Server.SoundPayload;

@Environment(EnvType.CLIENT)
public class SoundNetwork implements INetwork {
    @Override
    public void register() {
        ClientPlayNetworking.registerGlobalReceiver(SoundPayload.Stereo.ID, (payload, context) -> {
            class_3414 sound = payload.sound().comp_349();
            class_3419 soundCategory = payload.category();
            class_243 pos = payload.pos();
            float volume = payload.volume();
            float pitch = payload.pitch();
            boolean useDistance = payload.useDistance();
            boolean repeat = payload.repeat();
            int repeatDelay = payload.repeatDelay();

            class_4184 camera = context.client().field_1773.method_19418();
            class_243 origin = ClientRegistry.soundListenerMode.method_41753() ? context.player().method_19538() : camera.method_19326();
            double distance = origin.method_1025(pos);

            class_1109 soundInstance = new class_1109(sound.method_14833(), soundCategory, volume, pitch, class_1113.method_43221(), repeat, repeatDelay, class_1113.class_1114.field_5476, pos.field_1352, pos.field_1351, pos.field_1350, false);

            // Delay applies only when the value is above 100; e.g. 1600 gives sqrt 40, so 40 / 40
            // = 1 second, scheduled as 20 ticks, while 100 or less plays at once.
            if (useDistance && distance > 100) {
                double seconds = Math.sqrt(distance) / 40.0;
                context.client().method_1483().method_4872(soundInstance, (int) (seconds * 20));
            } else {
                context.client().method_1483().method_4873(soundInstance);
            }
        });
        ClientPlayNetworking.registerGlobalReceiver(SoundPayload.Static.ID, (payload, context) -> {
            class_3414 sound = payload.sound().comp_349();
            class_3419 soundCategory = payload.category();
            float volume = payload.volume();
            float pitch = payload.pitch();
            boolean repeat = payload.repeat();
            int repeatDelay = payload.repeatDelay();

            // Static sounds use field_5478 at 0, 0, 0 with the last flag true, unlike Stereo's
            // field_5476 at the packet position with false.
            context.client().method_1483().method_4873(new class_1109(sound.method_14833(), soundCategory, volume, pitch, class_1113.method_43221(), repeat, repeatDelay, class_1113.class_1114.field_5478, 0, 0, 0, true));
        });
    }

    /**
     * The class keeps no fields between packets, so disconnecting has nothing to reset.
     */
    @Override
    public void onClientDisconnected(class_634 handler, class_310 client) {
    }
}
