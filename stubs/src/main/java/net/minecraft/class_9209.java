// Stand-in for Minecraft (net.minecraft.component.type.MapIdComponent), intermediary names as the mod uses them.
package net.minecraft;

/** Stand-in for net.minecraft.component.type.MapIdComponent: the number of a map. */
public record class_9209(int comp_2315) { // id
    public String method_57485() { // asString
        return "map_" + comp_2315;
    }
}
