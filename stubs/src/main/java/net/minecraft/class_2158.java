// Stand-in for Minecraft (net.minecraft.server.function.CommandFunction), intermediary names as the mod uses them.
package net.minecraft;

import java.util.List;

/** A function file: its command lines, comments and blank lines left out when it runs. */
public record class_2158(class_2960 id, List<String> lines) {
}
