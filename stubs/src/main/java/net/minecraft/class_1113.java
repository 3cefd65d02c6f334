// Stand-in for Minecraft (net.minecraft.client.sound.SoundInstance), intermediary names as the mod uses them.
package net.minecraft;

/** Stand-in for net.minecraft.client.sound.SoundInstance. */
public interface class_1113 {
    class_2960 getId();
    class_3419 getCategory();
    float getVolume();
    float getPitch();
    double getX();
    double getY();
    double getZ();
    boolean isRelative();
    boolean isRepeatable();
    int getRepeatDelay();
    class_1114 getAttenuationType();

    /** createRandom: a fresh random for a sound instance. */
    static class_5819 method_43221() {
        return class_5819.create();
    }

    /**
     * Stand-in for net.minecraft.client.sound.SoundInstance$AttenuationType; field_* are the
     * intermediary names of the constants.
     */
    enum class_1114 {
        NONE,
        LINEAR;

        public static final class_1114 field_5478 = NONE;
        public static final class_1114 field_5476 = LINEAR;
    }
}
