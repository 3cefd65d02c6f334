// Stand-in for Minecraft (net.minecraft.client.gui.screen.option.GameOptionsScreen), intermediary names as the mod uses them.
package net.minecraft;

/** Stand-in for net.minecraft.client.gui.screen.option.GameOptionsScreen: a list of options. */
public abstract class class_4667 extends class_437 {
    protected final class_437 parent;
    protected class_353 field_51824; // body

    public class_4667(class_437 parent, class_315 gameOptions, class_2561 title) {
        super(title);
        this.parent = parent;
    }

    /** init: builds the option list body, lets addOptions fill it, then adds it. */
    @Override
    protected void method_25426() {
        field_51824 = new class_353(field_22787, field_22789);
        method_60325();
        method_37063(field_51824);
    }

    protected abstract void method_60325(); // addOptions

    /** close goes back to the parent screen. */
    @Override
    public void method_25419() {
        field_22787.method_1507(parent);
    }
}
