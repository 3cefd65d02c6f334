// Stand-in for Minecraft (net.minecraft.client.gui.hud.ChatHud), intermediary names as the mod uses them.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for net.minecraft.client.gui.hud.ChatHud: the chat lines, each printed as it comes. */
public class class_338 {
    private final class_310 client;
    private final List<class_2561> messages = new ArrayList<>();

    public class_338(class_310 client) {
        this.client = client;
    }

    public void addMessage(class_2561 message) {
        messages.add(message);
        System.out.println("[chat] " + message.getString());
    }

    /** clear: empties the chat (and the sent history when asked); prints "[chat] cleared". */
    public void method_1808(boolean clearHistory) {
        messages.clear();
        System.out.println("[chat] cleared");
    }

    public List<class_2561> messages() { return messages; }
}
