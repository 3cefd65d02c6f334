package steak.mapperplugin.Utils;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_1041;
import net.minecraft.class_2338;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_312;
import net.minecraft.class_332;
import net.minecraft.class_3965;
import net.minecraft.class_3966;
import net.minecraft.class_746;

import steak.mapperplugin.ArgumentType.EnumType.MouseButtonArgumentType;
import steak.mapperplugin.Packet.Server.MousePayload;

/**
 * Client state of the mouse command: cursor mode, cursor icon and click events.
 */
@Environment(EnvType.CLIENT)
public class MouseUtil {
    private static final class_310 client = class_310.method_1551();
    /** How far a click looks for what the player points at. */
    private static final double CLICK_RANGE = 64.0;
    /** Icons are drawn from a 16x16 texture, times their scale. */
    private static final int ICON_SIZE = 16;

    /** Cursor codes of Command.Mouse: lock 0, unlock 1, the game's own -1. */
    private static int cursorMode = -1;
    private static class_2960 icon;
    private static int iconOffsetX;
    private static int iconOffsetY;
    private static float iconScale = 1.0f;
    private static final Map<MouseButtonArgumentType.Enum, ClickEvent> events = new EnumMap<>(MouseButtonArgumentType.Enum.class);
    private static final EnumSet<MouseButtonArgumentType.Enum> held = EnumSet.noneOf(MouseButtonArgumentType.Enum.class);

    private record ClickEvent(int arg, String command) {
    }

    static {
        ClientTickEvents.END_CLIENT_TICK.register(c -> tick());
        HudRenderCallback.EVENT.register((context, tickCounter) -> drawIcon(context));
    }

    public static void cursorHandler(int mode) {
        cursorMode = mode;
        class_312 mouse = client.field_1729;
        // Default gives the cursor back to the game: captured in the world, free on a screen.
        if (mode == 0 || (mode == -1 && client.field_1755 == null)) mouse.method_1612();
        else mouse.method_1610();
    }

    public static void iconHandler(class_2960 identifier, int offsetX, int offsetY, float scale) {
        icon = identifier;
        iconOffsetX = offsetX;
        iconOffsetY = offsetY;
        iconScale = scale;
    }

    public static void resetCursor() {
        icon = null;
    }

    public static void eventHandler(class_746 player, MouseButtonArgumentType.Enum button, int arg, String command) {
        events.put(button, new ClickEvent(arg, command));
    }

    public static void reset() {
        cursorMode = -1;
        icon = null;
        events.clear();
        held.clear();
    }

    private static void tick() {
        // The game captures the cursor again on its own (a click in the world, a closed screen).
        if (cursorMode == 1 && client.field_1729.method_1613()) client.field_1729.method_1610();
        for (MouseButtonArgumentType.Enum button : MouseButtonArgumentType.Enum.values()) {
            boolean pressed = key(button).method_1434();
            // Only the press itself fires the event, not the ticks the button is held.
            if (pressed && held.add(button)) click(button);
            else if (!pressed) held.remove(button);
        }
    }

    private static class_304 key(MouseButtonArgumentType.Enum button) {
        return switch (button) {
            case LEFT_CLICK -> client.field_1690.field_1886;
            case RIGHT_CLICK -> client.field_1690.field_1904;
            case MIDDLE_CLICK -> client.field_1690.field_1871;
        };
    }

    /** Sends the button's event with what the player points at; the server runs its command there. */
    private static void click(MouseButtonArgumentType.Enum button) {
        ClickEvent event = events.get(button);
        class_746 player = client.field_1724;
        if (event == null || player == null || client.method_1562() == null) return;
        class_239 hit = RaycastHelper.findCrosshairTarget(player, CLICK_RANGE);
        int entityId = hit instanceof class_3966 entityHit ? entityHit.method_17782().method_5628() : -1;
        class_243 pos = hit.method_17784();
        // at block_pos (3) and facing block_pos (15) use the block that was hit.
        if (event.arg() == 3 || event.arg() == 15) {
            class_2338 block = hit instanceof class_3965 blockHit ? blockHit.method_17777() : class_2338.method_49638(pos);
            pos = new class_243(block.method_10263(), block.method_10264(), block.method_10260());
        }
        ClientPlayNetworking.send(new MousePayload.EventFromClient(entityId, pos, event.arg(), event.command()));
    }

    /** The icon, offset and scaled, where the cursor is while the cursor is free. */
    private static void drawIcon(class_332 context) {
        if (icon == null || client.field_1729.method_1613()) return;
        class_1041 window = client.method_22683();
        int x = (int) (client.field_1729.method_1603() * window.method_4486() / window.method_4480()) + iconOffsetX;
        int y = (int) (client.field_1729.method_1604() * window.method_4502() / window.method_4507()) + iconOffsetY;
        int size = Math.round(ICON_SIZE * iconScale);
        context.method_25293(icon, x, y, size, size, 0, 0, ICON_SIZE, ICON_SIZE, ICON_SIZE, ICON_SIZE);
    }
}
