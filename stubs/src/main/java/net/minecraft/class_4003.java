// Stand-in for Minecraft (net.minecraft.client.particle.SpriteBillboardParticle), intermediary names as the mod uses them.
package net.minecraft;

/** Stand-in for net.minecraft.client.particle.SpriteBillboardParticle: a particle drawn as one sprite at its scale. */
public abstract class class_4003 extends class_703 {
    protected float scale = 0.2F;

    protected class_4003(class_638 world, double x, double y, double z) {
        super(world, x, y, z);
    }

    @Override
    public class_703 method_3087(float scale) {
        this.scale *= scale;
        return super.method_3087(scale);
    }

    protected void method_18141(class_1058 sprite) { } // setSprite
}
