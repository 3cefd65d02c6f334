// Stand-in for Minecraft (net.minecraft.client.render.BufferRenderer), intermediary names as the mod uses them.
package net.minecraft;

/** Stand-in for net.minecraft.client.render.BufferRenderer: prints the drawn shape's bounds. */
public class class_286 {
    /** drawWithGlobalProgram: "[draw] quads 4 vertices (x1, y1) to (x2, y2)". */
    public static void method_43433(class_9801 buffer) {
        float minX = Float.MAX_VALUE, minY = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        for (float[] v : buffer.vertices()) {
            minX = Math.min(minX, v[0]);
            minY = Math.min(minY, v[1]);
            maxX = Math.max(maxX, v[0]);
            maxY = Math.max(maxY, v[1]);
        }
        System.out.println("[draw] " + buffer.drawMode().name().toLowerCase() + " " + buffer.vertices().size() + " vertices ("
                + Math.round(minX) + ", " + Math.round(minY) + ") to (" + Math.round(maxX) + ", " + Math.round(maxY) + ")");
        buffer.close();
    }
}
