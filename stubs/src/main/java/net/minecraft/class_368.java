// Stand-in for Minecraft (net.minecraft.client.toast.Toast), intermediary names as the mod uses them.
package net.minecraft;

/** Stand-in for net.minecraft.client.toast.Toast. */
public interface class_368 {
    /** draw: returns whether the toast stays visible at startTime milliseconds after it showed. */
    class_369 method_1986(class_332 context, class_374 manager, long startTime);

    default int method_29049() { return 160; } // getWidth
    default int method_29050() { return 32; } // getHeight

    /**
     * Stand-in for net.minecraft.client.toast.Toast$Visibility; field_* are the intermediary
     * names of the constants.
     */
    enum class_369 {
        SHOW,
        HIDE;

        public static final class_369 field_2210 = SHOW;
        public static final class_369 field_2209 = HIDE;
    }
}
