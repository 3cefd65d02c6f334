// Stand-in for Minecraft (net.minecraft.client.particle.Particle), intermediary names as the mod uses them.
package net.minecraft;

/** Stand-in for net.minecraft.client.particle.Particle: position, motion, age, colour and light; the client world ticks it. */
public abstract class class_703 {
    protected final class_638 world;
    protected final class_5819 field_3840 = class_5819.create(); // random
    protected double x, y, z; // x, y, z
    protected double field_3852, field_3869, field_3850; // velocityX, velocityY, velocityZ
    protected int field_3866; // age
    protected int field_3847; // maxAge
    protected float field_3844; // gravityStrength
    protected float red = 1.0F, green = 1.0F, blue = 1.0F, alpha = 1.0F;
    protected boolean dead;

    protected class_703(class_638 world, double x, double y, double z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
        this.field_3847 = (int) (4.0F / (field_3840.nextFloat() * 0.9F + 0.1F));
    }

    /** tick: ages, falls by its gravity and moves, slowing as in the air; dead after its max age. */
    public void method_3070() {
        if (field_3866++ >= field_3847) {
            markDead();
            return;
        }
        field_3869 -= 0.04 * field_3844;
        x += field_3852;
        y += field_3869;
        z += field_3850;
        field_3852 *= 0.98;
        field_3869 *= 0.98;
        field_3850 *= 0.98;
    }

    public class_703 method_3087(float scale) { return this; }

    public void method_3084(float red, float green, float blue) { // setColor
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    protected void method_3083(float alpha) { this.alpha = alpha; } // setAlpha

    public int getMaxAge() { return field_3847; }

    public void markDead() { dead = true; }

    public boolean isAlive() { return !dead; }

    /** getBrightness: packed light (block << 4 | sky << 20); the stand-in world is lit by the sky only. */
    public int method_3068(float tint) { return 15 << 20; }

    public abstract class_3999 method_18122(); // getType
}
