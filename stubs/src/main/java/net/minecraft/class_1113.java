// Stand-in for Minecraft (net.minecraft.client.sound.SoundInstance), intermediary names as the mod uses them.
package net.minecraft;

/** Stand-in for net.minecraft.client.sound.SoundInstance. */
public interface class_1113 {
    class_2960 method_4775(); // getId
    class_3419 method_4774(); // getCategory
    float method_4781(); // getVolume
    float method_4782(); // getPitch
    double method_4784(); // getX
    double method_4779(); // getY
    double method_4778(); // getZ
    boolean method_4787(); // isRelative
    boolean method_4786(); // isRepeatable
    int method_4780(); // getRepeatDelay
    class_1114 method_4777(); // getAttenuationType

    /** createRandom: a fresh random for a sound instance. */
    static class_5819 method_43221() {
        return class_5819.method_43047();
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
