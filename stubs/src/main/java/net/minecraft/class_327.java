// Stand-in for Minecraft (net.minecraft.client.font.TextRenderer), intermediary names as the mod uses them.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for net.minecraft.client.font.TextRenderer: a fixed-width font, 6 pixels a character
 * (5 wide plus 1 spacing, as the default font's letters), 9 pixels a line.
 */
public class class_327 {
    private static final int CHAR_WIDTH = 6;

    public int getWidth(String text) { return text.length() * CHAR_WIDTH; }
    public int method_30880(class_5481 text) { return getWidth(text.getString()); }

    /** wrapLines: breaks at spaces (or inside a word longer than a line) and at newlines. */
    public List<class_5481> method_1728(class_5348 text, int width) {
        int max = Math.max(1, width / CHAR_WIDTH);
        List<class_5481> lines = new ArrayList<>();
        if (text.getString().isEmpty()) return lines;
        for (String paragraph : text.getString().split("\n", -1)) {
            String rest = paragraph;
            while (rest.length() > max) {
                int cut = rest.lastIndexOf(' ', max);
                if (cut <= 0) cut = max;
                String line = rest.substring(0, cut);
                lines.add(() -> line);
                rest = rest.substring(cut).stripLeading();
            }
            String last = rest;
            lines.add(() -> last);
        }
        return lines;
    }
}
