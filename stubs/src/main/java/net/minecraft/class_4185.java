// Stand-in for Minecraft (net.minecraft.client.gui.widget.ButtonWidget), intermediary names as the mod uses them.
package net.minecraft;

/** Stand-in for net.minecraft.client.gui.widget.ButtonWidget: a box that runs its action on click. */
public class class_4185 implements class_364, class_4068 {
    private final class_2561 message;
    private final class_4241 onPress;
    private final int x;
    private final int y;
    private final int width;
    private final int height;
    private final class_7919 tooltip;

    protected class_4185(int x, int y, int width, int height, class_2561 message, class_4241 onPress, class_7919 tooltip) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
        this.onPress = onPress;
        this.tooltip = tooltip;
    }

    public static class_7840 method_46430(class_2561 message, class_4241 onPress) { // builder
        return new class_7840(message, onPress);
    }

    public void onPress() { onPress.onPress(this); }

    @Override
    public boolean isMouseOver(double mouseX, double mouseY) {
        return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    /** mouseClicked: a left click inside the button presses it. */
    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Unlike the game's button, no click sound plays and no active or visible flag is checked.
        if (button != 0 || !isMouseOver(mouseX, mouseY)) return false;
        onPress();
        return true;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Always the plain sprite, where the game switches to highlighted or disabled ones; the
        // stored tooltip is never shown.
        context.method_52706(class_2960.method_60656("widget/button"), x, y, width, height);
        context.method_51439(class_310.method_1551().field_1772, message, x + width / 2, y + (height - 8) / 2, -1, true);
    }

    /** Stand-in for net.minecraft.client.gui.widget.ButtonWidget$PressAction. */
    @FunctionalInterface
    public interface class_4241 {
        void onPress(class_4185 button);
    }

    /** Stand-in for net.minecraft.client.gui.widget.ButtonWidget$Builder. */
    public static class class_7840 {
        private final class_2561 message;
        private final class_4241 onPress;
        private int x;
        private int y;
        private int width = 150;
        private int height = 20;
        private class_7919 tooltip;

        public class_7840(class_2561 message, class_4241 onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        public class_7840 method_46434(int x, int y, int width, int height) { // dimensions
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            return this;
        }

        public class_7840 method_46436(class_7919 tooltip) {
            this.tooltip = tooltip;
            return this;
        }

        public class_4185 method_46431() { // build
            return new class_4185(x, y, width, height, message, onPress, tooltip);
        }
    }
}
