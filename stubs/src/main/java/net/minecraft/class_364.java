// Stand-in for Minecraft (net.minecraft.client.gui.Element), intermediary names as the mod uses them.
package net.minecraft;

/** Stand-in for net.minecraft.client.gui.Element: input events, ignored unless overridden. */
public interface class_364 {
    default void method_16014(double mouseX, double mouseY) { } // mouseMoved
    default boolean method_25402(double mouseX, double mouseY, int button) { return false; } // mouseClicked
    default boolean method_25406(double mouseX, double mouseY, int button) { return false; } // mouseReleased
    default boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) { return false; } // mouseDragged
    default boolean method_25401(double mouseX, double mouseY, double horizontal, double vertical) { return false; } // mouseScrolled
    default boolean method_25404(int keyCode, int scanCode, int modifiers) { return false; } // keyPressed
    default boolean method_16803(int keyCode, int scanCode, int modifiers) { return false; } // keyReleased
    default boolean method_25400(char chr, int modifiers) { return false; } // charTyped
    default boolean isMouseOver(double mouseX, double mouseY) { return false; }
}
