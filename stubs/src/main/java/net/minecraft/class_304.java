// Stand-in for Minecraft (net.minecraft.client.option.KeyBinding), intermediary names as the mod uses them.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for net.minecraft.client.option.KeyBinding: a named key that is pressed or not. */
public class class_304 {
    private static final List<class_304> ALL = new ArrayList<>();
    private final String translationKey;
    private final String category;
    private boolean pressed;
    private int timesPressed;

    public class_304(String translationKey, int code, String category) {
        this.translationKey = translationKey;
        this.category = category;
        ALL.add(this);
    }

    public boolean method_1434() { return pressed; } // isPressed

    /** setPressed: a press also counts once for wasPressed. */
    public void method_23481(boolean pressed) {
        if (pressed && !this.pressed) timesPressed++;
        this.pressed = pressed;
    }

    /** wasPressed: consumes one counted press. */
    public boolean method_1436() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }

    /** reset: releases the key and forgets counted presses. */
    private void reset() {
        timesPressed = 0;
        pressed = false;
    }

    /** unpressAll: releases every key (done when a screen opens). */
    public static void unpressAll() {
        for (class_304 key : ALL) key.reset();
    }
}
