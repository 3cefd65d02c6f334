// Stand-in for Minecraft (net.minecraft.client.particle.Particle), intermediary names as the mod uses them.
package net.minecraft;

/** Stand-in for net.minecraft.client.particle.Particle: position, motion, age, colour and light; the client world ticks it. */
public abstract class class_703 {
    protected final class_638 field_3851; // world
    protected final class_5819 field_3840 = class_5819.method_43047(); // random
    protected double field_3874, field_3854, field_3871; // x, y, z
    protected double field_3852, field_3869, field_3850; // velocityX, velocityY, velocityZ
    protected int field_3866; // age
    protected int field_3847; // maxAge
    protected float field_3844; // gravityStrength
    protected float field_3861 = 1, field_3842 = 1, field_3859 = 1, field_3841 = 1; // red, green, blue, alpha
    protected boolean field_3843; // dead

    protected class_703(class_638 world, double x, double y, double z) {
        this.field_3851 = world;
        this.field_3874 = x;
        this.field_3854 = y;
        this.field_3871 = z;
        this.field_3847 = (int) (4.0F / (field_3840.method_43057() * 0.9F + 0.1F));
    }

    /** tick: ages, falls by its gravity and moves, slowing as in the air; dead after its max age. */
    public void method_3070() {
        if (field_3866++ >= field_3847) {
            method_3085();
            return;
        }
        field_3869 -= 0.04 * field_3844;
        field_3874 += field_3852;
        field_3854 += field_3869;
        field_3871 += field_3850;
        field_3852 *= 0.98;
        field_3869 *= 0.98;
        field_3850 *= 0.98;
    }

    public class_703 method_3087(float scale) { return this; } // scale

    public void method_3084(float red, float green, float blue) { // setColor
        field_3861 = red;
        field_3842 = green;
        field_3859 = blue;
    }

    protected void method_3083(float alpha) { field_3841 = alpha; } // setAlpha

    public int method_3082() { return field_3847; } // getMaxAge

    public void method_3085() { field_3843 = true; } // markDead

    public boolean method_3086() { return !field_3843; } // isAlive

    /** getBrightness: packed light (block << 4 | sky << 20); the stand-in world is lit by the sky only. */
    public int method_3068(float tint) { return 15 << 20; }

    public abstract class_3999 method_18122(); // getType
}
