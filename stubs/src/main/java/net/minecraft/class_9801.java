// Stand-in for Minecraft (net.minecraft.client.render.BuiltBuffer), intermediary names as the mod uses them.
package net.minecraft;

import java.util.List;

/** Stand-in for net.minecraft.client.render.BuiltBuffer: finished vertices ready to draw. */
public record class_9801(class_293.class_5596 drawMode, class_293 format, List<float[]> vertices) implements AutoCloseable {
    @Override
    public void close() {
    }
}
