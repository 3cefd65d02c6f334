// Stand-in for Minecraft (net.minecraft.server.function.CommandFunction), intermediary names as the mod uses them.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** A function file: its command lines, comments and blank lines left out when it runs. */
public record class_2158(class_2960 id, List<String> lines) {
    /** The function of a file's lines: a line ending with a backslash goes on with the next one, trimmed. */
    public static class_2158 create(class_2960 id, List<String> fileLines) {
        List<String> lines = new ArrayList<>();
        StringBuilder line = new StringBuilder();
        for (String next : fileLines) {
            line.append(next.strip());
            if (line.toString().endsWith("\\")) line.setLength(line.length() - 1);
            else { lines.add(line.toString()); line.setLength(0); }
        }
        if (!line.isEmpty()) throw new IllegalArgumentException("Line continuation at end of file in " + id);
        return new class_2158(id, lines);
    }
}
