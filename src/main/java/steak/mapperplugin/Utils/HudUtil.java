package steak.mapperplugin.Utils;

import java.util.HashMap;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2487;
import net.minecraft.class_2960;

/**
 * Client state of the hud command: the HUD files received and the ones shown.
 */
@Environment(EnvType.CLIENT)
public class HudUtil {
    public static void update(HashMap<class_2960, byte[]> huds) {
    }

    public static void add(class_2960 identifier) {
    }

    public static void clear(class_2960 identifier, boolean all) {
    }

    public static void dataHandler(class_2960 identifier, class_2487 nbt) {
    }
}
