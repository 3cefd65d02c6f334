// Stand-in for Minecraft (net.minecraft.client.render.BufferBuilder), intermediary names as the mod uses them.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for net.minecraft.client.render.BufferBuilder: collects vertices (x, y, z, u, v, rgba). */
public class class_287 implements class_4588 {
    private final class_293.class_5596 drawMode;
    private final class_293 format;
    private final List<float[]> vertices = new ArrayList<>();
    private float[] current;

    public class_287(class_293.class_5596 drawMode, class_293 format) {
        this.drawMode = drawMode;
        this.format = format;
    }

    @Override
    public class_4588 method_22912(float x, float y, float z) {
        // Each vertex starts with u and v at 0 and opaque white, and nothing checks the format;
        // the game's builder instead rejects a vertex missing any element of its format.
        current = new float[] {x, y, z, 0, 0, 255, 255, 255, 255};
        vertices.add(current);
        return this;
    }

    @Override
    public class_4588 method_22913(float u, float v) {
        current[3] = u;
        current[4] = v;
        return this;
    }

    @Override
    public class_4588 method_1336(int red, int green, int blue, int alpha) {
        current[5] = red;
        current[6] = green;
        current[7] = blue;
        current[8] = alpha;
        return this;
    }

    public class_9801 method_60800() { // end
        if (vertices.isEmpty()) throw new IllegalStateException("BufferBuilder was empty");
        return new class_9801(drawMode, format, List.copyOf(vertices));
    }
}
