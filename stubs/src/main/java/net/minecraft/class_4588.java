// Stand-in for Minecraft (net.minecraft.client.render.VertexConsumer), intermediary names as the mod uses them.
package net.minecraft;

/** Stand-in for net.minecraft.client.render.VertexConsumer. */
public interface class_4588 {
    class_4588 method_22912(float x, float y, float z); // vertex
    class_4588 method_22913(float u, float v); // texture
    class_4588 method_1336(int red, int green, int blue, int alpha); // color
}
