// Stand-in for Minecraft (?), intermediary names as the mod uses them.
package net.minecraft;

/** Stand-in for net.minecraft.client.render.MapRenderer (class_330). */
public class class_330 {
    /** Stand-in for net.minecraft.client.render.MapRenderer$MapTexture: a map's 128x128 image. */
    public static class class_331 {
        private class_22 field_2046; // state
        private final class_1043 field_2048; // texture

        public class_331(class_22 state) {
            this.field_2046 = state;
            this.field_2048 = new class_1043(128, 128, true);
        }

        public class_22 state() { return field_2046; }
        public class_1043 texture() { return field_2048; }
        public void setState(class_22 state) { this.field_2046 = state; }
    }
}
