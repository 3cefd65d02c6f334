package steak.mapperplugin.Utils;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2394;
import net.minecraft.class_243;

import steak.mapperplugin.Command.Particle.ParticleMotionStyle;

/**
 * Spawns the particle shapes of the particle command on the client.
 */
@Environment(EnvType.CLIENT)
public class ParticleUtil {
    public static void foldLineGenerator(class_2394 particleEffect, class_243 pos, List<class_243> vec3dList, class_243 extraSpeed, float offset, float space, long animationTime, class_243 axis) {
    }

    public static void ellipsoidSurfaceGenerator(class_2394 particleEffect, class_243 pos, class_243 extraSpeed, float radiusX, float radiusY, float radiusZ, float space, long animationTime, ParticleMotionStyle motionStyle, class_243 axis) {
    }

    public static void arcGenerator(class_2394 particleEffect, class_243 pos, class_243 axis, class_243 extraSpeed, float radius, float angle, float space, long animationTime, ParticleMotionStyle motionStyle) {
    }
}
