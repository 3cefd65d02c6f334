package steak.mapperplugin.Utils;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_746;

import steak.mapperplugin.ArgumentType.EnumType.MouseButtonArgumentType;

/**
 * Client state of the mouse command: cursor mode, cursor icon and click events.
 */
@Environment(EnvType.CLIENT)
public class MouseUtil {
    public static void cursorHandler(int mode) {
    }

    public static void iconHandler(class_2960 identifier, int offsetX, int offsetY, float scale) {
    }

    public static void resetCursor() {
    }

    public static void eventHandler(class_746 player, MouseButtonArgumentType.Enum button, int arg, String command) {
    }

    public static void reset() {
    }
}
