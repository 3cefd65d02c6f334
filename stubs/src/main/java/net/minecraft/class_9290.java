// Stand-in for Minecraft (net.minecraft.component.type.LoreComponent), intermediary names as the mod uses them.
package net.minecraft;

import java.util.List;

/** Stand-in for net.minecraft.component.type.LoreComponent: the lines under an item's name. */
public record class_9290(List<class_2561> lines) {
    public class_9290 {
        lines = List.copyOf(lines);
    }
}
