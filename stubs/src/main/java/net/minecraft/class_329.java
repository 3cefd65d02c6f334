// Stand-in for Minecraft (net.minecraft.client.gui.hud.InGameHud), intermediary names as the mod uses them.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;

/** Stand-in for net.minecraft.client.gui.hud.InGameHud: chat, action bar and title lines. */
public class class_329 {
    private final class_310 client;
    private final class_338 chatHud;
    private List<String> lastFrame = List.of();

    public class_329(class_310 client) {
        this.client = client;
        this.chatHud = new class_338(client);
    }

    public class_338 method_1743() { return chatHud; } // getChatHud

    public void setOverlayMessage(class_2561 message, boolean tinted) {
        System.out.println("[actionbar] " + message.getString());
    }

    /**
     * render: one frame of the HUD, ending with Fabric's HudRenderCallback. What the frame draws is
     * printed ("[hud] ...", one line per part) for the parts that differ from the frame before.
     */
    public void render(class_9779 tickCounter) {
        List<String> frame = new ArrayList<>();
        HudRenderCallback.EVENT.invoker().onHudRender(new class_332(client, frame), tickCounter);
        if (frame.equals(lastFrame)) return;
        if (frame.isEmpty()) System.out.println("[hud] nothing drawn");
        for (int i = 0; i < frame.size(); i++) {
            if (i >= lastFrame.size() || !frame.get(i).equals(lastFrame.get(i))) System.out.println("[hud] " + frame.get(i));
        }
        lastFrame = frame;
    }

    private int shownSlot;

    /** Draws the hotbar: prints the selected slot when it is not the one drawn last. */
    public void renderHotbar() {
        if (client.field_1724 == null || client.field_1724.method_31548().field_7545 == shownSlot) return;
        shownSlot = client.field_1724.method_31548().field_7545;
        System.out.println("[hotbar] slot " + shownSlot);
    }
}
