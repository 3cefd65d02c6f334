// Stand-in for Minecraft (net.minecraft.particle.ParticleEffect), intermediary names as the mod uses them.
package net.minecraft;

/** Stand-in for net.minecraft.particle.ParticleEffect: a particle type with its parameters. */
public interface class_2394 {
    class_2396<?> method_10295(); // getType
}
