// Stand-in for Minecraft (net.minecraft.client.gl.ShaderProgram), intermediary names as the mod uses them.
package net.minecraft;

/** Stand-in for net.minecraft.client.gl.ShaderProgram: a named GPU program. */
public class class_5944 {
    private final String name;

    public class_5944(String name) {
        this.name = name;
    }

    @Override
    public String toString() { return name; }
}
