package steak.mapperplugin.Utils;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_310;
import net.minecraft.class_746;

/**
 * Client state of the hotbar command: the selected slot and whether it is locked.
 */
@Environment(EnvType.CLIENT)
public class HotbarUtil {
    private static boolean isLocked = false;
    private static int lockedSlot = 0;

    static {
        // The wheel and the number keys change the slot during a tick; while locked, the end of
        // every tick puts the locked slot back.
        ClientTickEvents.END_CLIENT_TICK.register(HotbarUtil::keepLockedSlot);
    }

    /**
     * Selects the hotbar slot of the player and locks it there or frees it.
     */
    public static void hotbarHandle(class_746 player, int selectedItem, boolean isLocked) {
        if (player == null) return;
        player.method_31548().field_7545 = selectedItem;
        lockedSlot = selectedItem;
        HotbarUtil.isLocked = isLocked;
    }

    public static void setIsLocked(boolean isLocked) {
        HotbarUtil.isLocked = isLocked;
    }

    private static void keepLockedSlot(class_310 client) {
        if (isLocked && client.field_1724 != null) client.field_1724.method_31548().field_7545 = lockedSlot;
    }
}
