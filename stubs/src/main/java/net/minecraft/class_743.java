// Stand-in for Minecraft (net.minecraft.client.input.KeyboardInput), intermediary names as the mod uses them.
package net.minecraft;

/** Stand-in for net.minecraft.client.input.KeyboardInput: movement read from the key bindings. */
public class class_743 extends class_744 {
    private final class_315 field_3902; // settings

    public class_743(class_315 settings) {
        this.field_3902 = settings;
    }

    private static float multiplier(boolean positive, boolean negative) {
        return positive == negative ? 0.0F : positive ? 1.0F : -1.0F;
    }

    @Override
    public void tick(boolean slowDown, float slowDownFactor) {
        pressingForward = field_3902.field_1894.method_1434();
        pressingBack = field_3902.field_1881.method_1434();
        pressingLeft = field_3902.field_1913.method_1434();
        pressingRight = field_3902.field_1849.method_1434();
        field_3905 = multiplier(pressingForward, pressingBack);
        field_3907 = multiplier(pressingLeft, pressingRight);
        field_3904 = field_3902.field_1903.method_1434();
        field_3903 = field_3902.field_1832.method_1434();
        if (slowDown) {
            field_3907 *= slowDownFactor;
            field_3905 *= slowDownFactor;
        }
    }
}
