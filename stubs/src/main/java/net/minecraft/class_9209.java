// Stand-in for Minecraft (net.minecraft.component.type.MapIdComponent), intermediary names as the mod uses them.
package net.minecraft;

/** Stand-in for net.minecraft.component.type.MapIdComponent: the number of a map. */
public record class_9209(int id) {
    public String asString() {
        return "map_" + id;
    }
}
