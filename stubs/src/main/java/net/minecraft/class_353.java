// Stand-in for Minecraft (net.minecraft.client.gui.widget.OptionListWidget), intermediary names as the mod uses them.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for net.minecraft.client.gui.widget.OptionListWidget: one row per option. */
public class class_353 implements class_364, class_4068 {
    private final List<class_7172<?>> options = new ArrayList<>();
    private final class_310 client;
    private final int width;

    public class_353(class_310 client, int width) {
        this.client = client;
        this.width = width;
    }

    public void method_20406(class_7172<?> option) { // addSingleOptionEntry
        options.add(option);
        System.out.println("[option] " + class_2561.method_43471(option.getKey()).getString() + ": " + option.method_41753());
    }

    /** Draws each option as "key: value", one row of 25 pixels each. */
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        int y = 32;
        for (class_7172<?> option : options) {
            context.drawText(client.field_1772, class_2561.method_43471(option.getKey()).getString() + ": " + option.method_41753(), width / 2 - 155, y, -1, true);
            y += 25;
        }
    }
}
