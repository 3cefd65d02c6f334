/*
 * Registers receivers for three particle shapes and forwards each payload's fields to a
 * ParticleUtil generator. The shapes are lines through a list of points, an ellipsoid surface with
 * separate X, Y and Z radii, and an arc given by a radius and an angle. Every shape carries a
 * particle effect, an origin, an axis, an extra-speed vector, a spacing and a duration. The lines
 * also carry an offset. The ellipsoid and the arc carry a motion-style byte, which is turned into
 * a ParticleMotionStyle by ordinal.
 */
package steak.mapperplugin.Network;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2394;
import net.minecraft.class_243;

import steak.mapperplugin.Command.Particle.ParticleMotionStyle;
import steak.mapperplugin.Packet.Server.ParticlePayload;
import steak.mapperplugin.Utils.ParticleUtil;

@Environment(EnvType.CLIENT)
public class Particle {
    public static void NetWorkRegister() {
        ClientPlayNetworking.registerGlobalReceiver(ParticlePayload.Lines.ID, (payload, context) -> {
            class_2394 particleEffect = payload.particleEffect();
            class_243 pos = payload.pos();
            List<class_243> vec3dList = payload.vec3dList();
            class_243 axis = payload.axis();
            class_243 extraSpeed = payload.extraSpeed();
            float offset = payload.offset();
            float space = payload.space();
            // The payload's duration is handed on as animationTime, a long.
            long animationTime = payload.duration();

            // Argument order differs between generators. Here and for the ellipsoid the axis goes
            // last, after the animation time, while arcGenerator takes it right after the origin.
            ParticleUtil.foldLineGenerator(particleEffect, pos, vec3dList, extraSpeed, offset, space, animationTime, axis);
        });

        ClientPlayNetworking.registerGlobalReceiver(ParticlePayload.Sphere.ID, (payload, context) -> {
            class_2394 particleEffect = payload.particleEffect();
            class_243 pos = payload.pos();
            class_243 axis = payload.axis();
            class_243 extraSpeed = payload.extraSpeed();
            float radiusX = payload.radiusX();
            float radiusY = payload.radiusY();
            float radiusZ = payload.radiusZ();
            float space = payload.space();
            long animationTime = payload.duration();
            byte index = payload.motionStyle();
            // The byte indexes ParticleMotionStyle.values(), so a negative value or one past the
            // last ordinal throws ArrayIndexOutOfBoundsException inside the receiver.
            ParticleMotionStyle motionStyle = ParticleMotionStyle.values()[index];

            ParticleUtil.ellipsoidSurfaceGenerator(particleEffect, pos, extraSpeed, radiusX, radiusY, radiusZ, space, animationTime, motionStyle, axis);
        });

        ClientPlayNetworking.registerGlobalReceiver(ParticlePayload.Arc.ID, (payload, context) -> {
            class_2394 particleEffect = payload.particleEffect();
            class_243 pos = payload.pos();
            class_243 axis = payload.axis();
            class_243 extraSpeed = payload.extraSpeed();
            float radius = payload.radius();
            float angle = payload.angle();
            float space = payload.space();
            long animationTime = payload.duration();
            byte index = payload.motionStyle();
            // Same ordinal lookup as the ellipsoid, with the same range rule.
            ParticleMotionStyle motionStyle = ParticleMotionStyle.values()[index];

            ParticleUtil.arcGenerator(particleEffect, pos, axis, extraSpeed, radius, angle, space, animationTime, motionStyle);
        });
    }
}
