package steak.mapperplugin.Utils;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_746;

/**
 * Client state of the hotbar command: the selected slot and whether it is locked.
 */
@Environment(EnvType.CLIENT)
public class HotbarUtil {
    private static boolean isLocked = false;

    public static void hotbarHandle(class_746 player, int selectedItem, boolean isLocked) {
    }

    public static void setIsLocked(boolean isLocked) {
        HotbarUtil.isLocked = isLocked;
    }
}
