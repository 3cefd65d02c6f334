// Stand-in for Minecraft (net.minecraft.client.render.Tessellator), intermediary names as the mod uses them.
package net.minecraft;

/** Stand-in for net.minecraft.client.render.Tessellator: hands out buffer builders. */
public class class_289 {
    private static final class_289 INSTANCE = new class_289();

    public static class_289 method_1348() { return INSTANCE; } // getInstance

    public class_287 method_60827(class_293.class_5596 drawMode, class_293 format) { // begin
        return new class_287(drawMode, format);
    }
}
