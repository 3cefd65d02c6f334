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

    /** getFov: the fov option times the (interpolated) fov multiplier. */
    public double getFov(class_4184 camera, float tickDelta, boolean changingFov) {
        if (!changingFov) return 70.0;
        double fov = client.field_1690.method_41808().method_41753();
        return fov * (field_3999 + (field_4019 - field_3999) * tickDelta);
    }

    /** updateCrosshairTarget: nothing to aim at in this stand-in (no block or entity raycast). */
    public void method_3190(float tickDelta) {
    }

    public static class_5944 method_34543() { return POSITION_TEX_COLOR; } // getPositionTexColorProgram
}
