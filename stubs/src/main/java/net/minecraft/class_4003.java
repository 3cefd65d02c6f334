// Stand-in for Minecraft (net.minecraft.client.particle.SpriteBillboardParticle), intermediary names as the mod uses them.
package net.minecraft;

/** Stand-in for net.minecraft.client.particle.SpriteBillboardParticle: a particle drawn as one sprite at its scale. */
public abstract class class_4003 extends class_703 {
    protected float field_17867 = 0.2F; // scale
    protected class_1058 field_17886; // sprite

    protected class_4003(class_638 world, double x, double y, double z) {
        super(world, x, y, z);
    }

    @Override
    public class_703 method_3087(float scale) { // scale
        field_17867 *= scale;
        return super.method_3087(scale);
    }

    protected void method_18141(class_1058 sprite) { field_17886 = sprite; } // setSprite
}
