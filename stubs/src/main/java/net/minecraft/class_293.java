// Stand-in for Minecraft (net.minecraft.client.render.VertexFormat), intermediary names as the mod uses them.
package net.minecraft;

/** Stand-in for net.minecraft.client.render.VertexFormat: a named vertex layout. */
public class class_293 {
    private final String name;

    public class_293(String name) {
        this.name = name;
    }

    @Override
    public String toString() { return name; }

    /**
     * Stand-in for net.minecraft.client.render.VertexFormat$DrawMode; field_* are the
     * intermediary names of the constants.
     */
    public enum class_5596 {
        LINES,
        TRIANGLES,
        QUADS;

        public static final class_5596 field_27382 = QUADS;
    }
}
