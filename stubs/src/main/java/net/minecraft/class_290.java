// Stand-in for Minecraft (net.minecraft.client.render.VertexFormats), intermediary names as the mod uses them.
package net.minecraft;

/** Stand-in for net.minecraft.client.render.VertexFormats. */
public class class_290 {
    public static final class_293 field_1575 = new class_293("POSITION_TEXTURE_COLOR");
}
