// Stand-in for Minecraft (net.minecraft.client.render.GameRenderer), intermediary names as the mod uses them.
package net.minecraft;

/** Stand-in for net.minecraft.client.render.GameRenderer: the camera and the field of view. */
public class class_757 {
    private static final class_5944 POSITION_TEX_COLOR = new class_5944("position_tex_color");
    private final class_310 client;
    private final class_4184 field_18765 = new class_4184(); // camera
    private float field_3999 = 1.0F; // lastFovMultiplier
    private float field_4019 = 1.0F; // fovMultiplier

    public class_757(class_310 client) {
        this.client = client;
    }

    public class_4184 method_19418() { return field_18765; } // getCamera

    /** updateCrosshairTarget: nothing to aim at in this stand-in (no block or entity raycast). */
    public void method_3190(float tickDelta) {
    }

    public static class_5944 method_34543() { return POSITION_TEX_COLOR; } // getPositionTexColorProgram
}
