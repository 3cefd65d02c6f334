// Stand-in for Minecraft (net.minecraft.client.sound.PositionedSoundInstance), intermediary names as the mod uses them.
package net.minecraft;

/** Stand-in for net.minecraft.client.sound.PositionedSoundInstance. */
public class class_1109 implements class_1113 {
    private final class_2960 id;
    private final class_3419 category;
    private final float volume;
    private final float pitch;
    private final boolean repeat;
    private final int repeatDelay;
    private final class_1113.class_1114 attenuationType;
    private final double x;
    private final double y;
    private final double z;
    private final boolean relative;

    /**
     * The random argument is dropped here, while Minecraft's sound instance keeps it to pick among
     * a sound event's variants.
     */
    public class_1109(class_2960 id, class_3419 category, float volume, float pitch, class_5819 random, boolean repeat, int repeatDelay, class_1113.class_1114 attenuationType, double x, double y, double z, boolean relative) {
        this.id = id;
        this.category = category;
        this.volume = volume;
        this.pitch = pitch;
        this.repeat = repeat;
        this.repeatDelay = repeatDelay;
        this.attenuationType = attenuationType;
        this.x = x;
        this.y = y;
        this.z = z;
        this.relative = relative;
    }

    @Override public class_2960 getId() { return id; }
    @Override public class_3419 getCategory() { return category; }
    @Override public float getVolume() { return volume; }
    @Override public float getPitch() { return pitch; }
    @Override public double getX() { return x; }
    @Override public double getY() { return y; }
    @Override public double getZ() { return z; }
    @Override public boolean isRelative() { return relative; }
    @Override public boolean isRepeatable() { return repeat; }
    @Override public int getRepeatDelay() { return repeatDelay; }
    @Override public class_1113.class_1114 getAttenuationType() { return attenuationType; }
}
