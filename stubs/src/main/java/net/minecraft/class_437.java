// Stand-in for Minecraft (net.minecraft.client.gui.screen.Screen), intermediary names as the mod uses them.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for net.minecraft.client.gui.screen.Screen. init (init with client and size) is
 * what setScreen calls; children get the input events, drawables are drawn by render.
 */
public abstract class class_437 implements class_364, class_4068 {
    protected final class_2561 title;
    public class_310 field_22787; // client
    public int field_22789; // width
    public int field_22790; // height
    protected class_327 textRenderer;
    private final List<class_364> children = new ArrayList<>();
    private final List<class_4068> drawables = new ArrayList<>();

    protected class_437(class_2561 title) {
        this.title = title;
    }

    public class_2561 getTitle() { return title; }

    /** init(client, width, height): sets the size, clears the children and runs init(). */
    public final void init(class_310 client, int width, int height) {
        this.field_22787 = client;
        this.textRenderer = client.field_1772;
        this.field_22789 = width;
        this.field_22790 = height;
        children.clear();
        drawables.clear();
        method_25426();
    }

    protected void method_25426() { } // init
    public void method_25393() { } // tick
    public void method_25432() { } // removed
    public boolean method_25421() { return true; } // shouldPause
    public boolean shouldCloseOnEsc() { return true; }

    public void method_25410(class_310 client, int width, int height) { // resize
        init(client, width, height);
    }

    public void method_25419() { // close
        field_22787.method_1507(null);
    }

    protected <T extends class_364 & class_4068> T method_37063(T child) { // addDrawableChild
        drawables.add(child);
        children.add(child);
        return child;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) { // render
        method_25420(context, mouseX, mouseY, delta);
        for (class_4068 drawable : drawables) drawable.method_25394(context, mouseX, mouseY, delta);
    }

    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) { // renderBackground
        if (field_22787 != null && field_22787.field_1687 != null) method_52752(context);
    }

    public void method_52752(class_332 context) { // renderInGameBackground
        context.fillGradient(0, 0, field_22789, field_22790, -1072689136, -804253680);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        for (class_364 child : children) if (child.method_25402(mouseX, mouseY, button)) return true;
        return false;
    }

    @Override
    public boolean method_25406(double mouseX, double mouseY, int button) {
        for (class_364 child : children) if (child.method_25406(mouseX, mouseY, button)) return true;
        return false;
    }

    /** keyPressed: Escape (256) closes the screen when it allows it. */
    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (keyCode == 256 && shouldCloseOnEsc()) {
            method_25419();
            return true;
        }
        for (class_364 child : children) if (child.method_25404(keyCode, scanCode, modifiers)) return true;
        return false;
    }
}
