// Stand-in for Minecraft (net.minecraft.client.particle.ParticleTextureSheet), intermediary names as the mod uses them.
package net.minecraft;

/** Stand-in for net.minecraft.client.particle.ParticleTextureSheet: how a particle's sprite is blended. */
public interface class_3999 {
    class_3999 field_17829 = new class_3999() { // PARTICLE_SHEET_TRANSLUCENT
        public String toString() { return "PARTICLE_SHEET_TRANSLUCENT"; }
    };
}
