// Stand-in for Minecraft (net.minecraft.client.Mouse), intermediary names as the mod uses them.
package net.minecraft;

/** Stand-in for net.minecraft.client.Mouse: cursor lock state and button events. */
public class class_312 {
    private final class_310 client;
    private boolean cursorLocked;
    private double x;
    private double y;

    public class_312(class_310 client) {
        this.client = client;
    }

    public boolean method_1613() { return cursorLocked; } // isCursorLocked
    public double method_1603() { return x; } // getX
    public double method_1604() { return y; } // getY

    /** lockCursor: hides and captures the cursor (the game view takes the mouse). */
    public void method_1612() {
        if (cursorLocked) return;
        cursorLocked = true;
        System.out.println("[mouse] cursor locked");
    }

    /** unlockCursor: shows the cursor again, centred in the window. */
    public void method_1610() {
        if (!cursorLocked) return;
        cursorLocked = false;
        x = client.method_22683().method_4480() / 2.0;
        y = client.method_22683().method_4507() / 2.0;
        System.out.println("[mouse] cursor unlocked");
    }

    /**
     * onMouseButton: action 1 press, 0 release. With a screen open the screen gets the click;
     * otherwise button 0 is the attack key and button 1 the use key.
     */
    public void onMouseButton(long window, int button, int action, int mods) {
        boolean pressed = action == 1;
        class_437 screen = client.field_1755;
        if (screen != null) {
            double scale = client.method_22683().method_4495();
            if (pressed) screen.method_25402(x / scale, y / scale, button);
            else screen.method_25406(x / scale, y / scale, button);
            return;
        }
        class_315 options = client.field_1690;
        if (button == 0) options.field_1886.method_23481(pressed);
        else if (button == 1) options.field_1904.method_23481(pressed);
        else if (button == 2) options.field_1871.method_23481(pressed);
    }

    /** onMouseScroll: without a screen the wheel moves the player's hotbar selection. */
    public void scroll(double vertical) {
        if (client.field_1755 == null && client.field_1724 != null) client.field_1724.method_31548().scrollInHotbar(vertical);
    }
}
