// Stand-in for Minecraft (net.minecraft.client.gui.DrawContext), intermediary names as the mod uses them.
package net.minecraft;

import java.util.List;

/**
 * Stand-in for net.minecraft.client.gui.DrawContext: each draw call prints one "[draw] ..." line
 * with the position after the current matrix translation.
 */
public class class_332 {
    private final class_310 client;
    private final class_4587 matrices = new class_4587();
    private final List<String> sink;
    private int lastGroup;

    public class_332(class_310 client) {
        this(client, null);
    }

    /**
     * A context whose draw calls go into sink instead of being printed: the calls made inside one
     * outermost push..pop of the matrices are joined into one entry.
     */
    public class_332(class_310 client, List<String> sink) {
        this.client = client;
        this.sink = sink;
    }

    public class_4587 method_51448() { return matrices; } // getMatrices

    private String at(int x, int y) {
        return "(" + Math.round(matrices.x(x, y)) + ", " + Math.round(matrices.y(x, y)) + ")";
    }

    private void print(String line) {
        if (sink == null) {
            System.out.println("[draw] " + line);
            return;
        }
        int group = matrices.group();
        if (group != 0 && group == lastGroup) sink.set(sink.size() - 1, sink.getLast() + ", " + line);
        else sink.add(line);
        lastGroup = group;
    }

    public void fillGradient(int x1, int y1, int x2, int y2, int colorTop, int colorBottom) {
        print("gradient " + at(x1, y1) + " to " + at(x2, y2) + " " + hex(colorTop) + " " + hex(colorBottom));
    }

    /** drawTexture(texture, x, y, u, v, width, height, textureWidth, textureHeight). */
    public void method_25290(class_2960 texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        print("texture " + texture + " " + at(x, y) + " " + width + "x" + height + " uv (" + u + ", " + v + ") of " + textureWidth + "x" + textureHeight);
    }

    /** drawTexture(texture, x, y, width, height, u, v, regionWidth, regionHeight, textureWidth, textureHeight). */
    public void method_25293(class_2960 texture, int x, int y, int width, int height, float u, float v, int regionWidth, int regionHeight, int textureWidth, int textureHeight) {
        print("texture " + texture + " " + at(x, y) + " " + width + "x" + height + " uv (" + u + ", " + v + ") region " + regionWidth + "x" + regionHeight + " of " + textureWidth + "x" + textureHeight);
    }

    /** drawGuiTexture(sprite, x, y, width, height). */
    public void method_52706(class_2960 sprite, int x, int y, int width, int height) {
        print("sprite " + sprite + " " + at(x, y) + " " + width + "x" + height);
    }

    /** drawGuiTexture(sprite, spriteWidth, spriteHeight, u, v, x, y, width, height): a region. */
    public void method_52708(class_2960 sprite, int spriteWidth, int spriteHeight, int u, int v, int x, int y, int width, int height) {
        print("sprite " + sprite + " " + at(x, y) + " " + width + "x" + height + " from (" + u + ", " + v + ") of " + spriteWidth + "x" + spriteHeight);
    }

    public void method_51427(class_1799 stack, int x, int y) { // drawItem
        print("item " + stack + " " + at(x, y));
    }

    public void method_51445(class_1799 stack, int x, int y) { // drawItemWithoutEntity
        print("item " + stack + " " + at(x, y));
    }

    public void method_51431(class_327 textRenderer, class_1799 stack, int x, int y) { // drawItemInSlot
        print("item-overlay " + stack + " " + at(x, y));
    }

    /** drawText(renderer, string, x, y, color, shadow): returns the x after the text. */
    public int drawText(class_327 textRenderer, String text, int x, int y, int color, boolean shadow) {
        print("text \"" + text + "\" " + at(x, y) + " " + hex(color) + (shadow ? " shadow" : ""));
        return x + textRenderer.getWidth(text) + (shadow ? 1 : 0);
    }

    public int method_51439(class_327 textRenderer, class_2561 text, int x, int y, int color, boolean shadow) { // drawText
        return drawText(textRenderer, text.getString(), x, y, color, shadow);
    }

    public int method_51430(class_327 textRenderer, class_5481 text, int x, int y, int color, boolean shadow) { // drawText
        return drawText(textRenderer, text.getString(), x, y, color, shadow);
    }

    private static String hex(int color) {
        return String.format("#%08X", color);
    }
}
