// Stand-in for Minecraft (net.minecraft.client.gui.tooltip.Tooltip), intermediary names as the mod uses them.
package net.minecraft;

/** Stand-in for net.minecraft.client.gui.tooltip.Tooltip: a message shown on hover. */
public class class_7919 {
    private final class_2561 message;

    private class_7919(class_2561 message) {
        this.message = message;
    }

    public static class_7919 method_47407(class_2561 message) { return new class_7919(message); } // of
}
