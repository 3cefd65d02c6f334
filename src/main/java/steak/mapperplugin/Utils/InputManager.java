package steak.mapperplugin.Utils;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_315;
import net.minecraft.class_746;

import steak.mapperplugin.ArgumentType.EnumType.InputOperateArgumentType;
import steak.mapperplugin.ArgumentType.EnumType.InputPermissionArgumentType;
import steak.mapperplugin.Command.Input;

/**
 * Client state of the input commands: which inputs are allowed, their cooldowns and the
 * operations forced on the player.
 */
@Environment(EnvType.CLIENT)
public class InputManager {
    @Environment(EnvType.CLIENT)
    public static class Permissions {
        public static void init(class_315 options) {
        }

        public static void handleInputEvents() {
        }

        public static boolean getPermission(InputPermissionArgumentType.Enum permission) {
            return true;
        }

        public static void setPermission(InputPermissionArgumentType.Enum permission, boolean state) {
        }

        public static void setPermissions(boolean state) {
        }
    }

    @Environment(EnvType.CLIENT)
    public static class Cooldowns {
        public static void init(class_315 options) {
        }

        public static void handleCooldownEvents() {
        }

        public static void setCooldownTarget(Input.CooldownTarget target, int cooldown) {
        }

        public static void setCooldownTargets(int cooldown) {
        }
    }

    @Environment(EnvType.CLIENT)
    public static class Operate {
        public static void OperateHandler(class_746 player, InputOperateArgumentType.Enum operate) {
        }

        public static void tick() {
        }

        public static void reset() {
        }
    }
}
