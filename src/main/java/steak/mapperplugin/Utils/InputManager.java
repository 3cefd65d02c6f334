package steak.mapperplugin.Utils;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_315;
import net.minecraft.class_744;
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
    /**
     * Makes a key binding do nothing this tick: its counted presses are used up and it is released.
     */
    private static void release(class_304 key) {
        while (key.method_1436());
        key.method_23481(false);
    }

    @Environment(EnvType.CLIENT)
    public static class Permissions {
        /** Only plain values are stored; a missing one is allowed. */
        private static final Map<InputPermissionArgumentType.Enum, Boolean> PERMISSIONS = new EnumMap<>(InputPermissionArgumentType.Enum.class);
        /** The key bindings of each plain value; the rotations have none (EntityMixin reads them). */
        private static final Map<InputPermissionArgumentType.Enum, class_304[]> KEYS = new EnumMap<>(InputPermissionArgumentType.Enum.class);

        public static void init(class_315 options) {
            KEYS.put(InputPermissionArgumentType.Enum.MOVE_FORWARD, new class_304[] {options.field_1894});
            KEYS.put(InputPermissionArgumentType.Enum.MOVE_BACKWARD, new class_304[] {options.field_1881});
            KEYS.put(InputPermissionArgumentType.Enum.MOVE_LEFT, new class_304[] {options.field_1913});
            KEYS.put(InputPermissionArgumentType.Enum.MOVE_RIGHT, new class_304[] {options.field_1849});
            KEYS.put(InputPermissionArgumentType.Enum.JUMP, new class_304[] {options.field_1903});
            KEYS.put(InputPermissionArgumentType.Enum.SNEAK, new class_304[] {options.field_1832});
            KEYS.put(InputPermissionArgumentType.Enum.SPRINT, new class_304[] {options.field_1867});
            KEYS.put(InputPermissionArgumentType.Enum.MOUSE_ATTACK, new class_304[] {options.field_1886});
            KEYS.put(InputPermissionArgumentType.Enum.MOUSE_USE, new class_304[] {options.field_1904});
            KEYS.put(InputPermissionArgumentType.Enum.MOUSE_PICK_ITEM, new class_304[] {options.field_1871});
            KEYS.put(InputPermissionArgumentType.Enum.PERSPECTIVE, new class_304[] {options.field_1824});
            KEYS.put(InputPermissionArgumentType.Enum.SMOOTH_CAMERA, new class_304[] {options.field_1816});
            KEYS.put(InputPermissionArgumentType.Enum.HOTBAR_KEYS, options.field_1852);
            KEYS.put(InputPermissionArgumentType.Enum.SOCIAL_INTERACTION, new class_304[] {options.field_26845});
            KEYS.put(InputPermissionArgumentType.Enum.INVENTORY, new class_304[] {options.field_1822});
            KEYS.put(InputPermissionArgumentType.Enum.ADVANCEMENT, new class_304[] {options.field_1844});
            KEYS.put(InputPermissionArgumentType.Enum.SWAP_HAND, new class_304[] {options.field_1831});
            KEYS.put(InputPermissionArgumentType.Enum.DROP_ITEM, new class_304[] {options.field_1869});
            KEYS.put(InputPermissionArgumentType.Enum.CHAT, new class_304[] {options.field_1890, options.field_1845});
            KEYS.put(InputPermissionArgumentType.Enum.PLAYER_LIST, new class_304[] {options.field_1907});
        }

        /**
         * Runs before the game reads the key bindings, so a withheld one does nothing this tick.
         */
        public static void handleInputEvents() {
            KEYS.forEach((permission, keys) -> {
                if (!getPermission(permission)) for (class_304 key : keys) release(key);
            });
        }

        /** A group is allowed when each of its plain values is. */
        public static boolean getPermission(InputPermissionArgumentType.Enum permission) {
            return permission.getBasicChild().stream().allMatch(value -> PERMISSIONS.getOrDefault(value, true));
        }

        public static void setPermission(InputPermissionArgumentType.Enum permission, boolean state) {
            for (InputPermissionArgumentType.Enum value : permission.getBasicChild()) PERMISSIONS.put(value, state);
        }

        public static void setPermissions(boolean state) {
            setPermission(InputPermissionArgumentType.Enum.ALL, state);
        }
    }

    @Environment(EnvType.CLIENT)
    public static class Cooldowns {
        /** The ticks each target is held back after a use; 0 or less is none. */
        private static final Map<Input.CooldownTarget, Integer> COOLDOWNS = new EnumMap<>(Input.CooldownTarget.class);
        /** The ticks each target is still held back. */
        private static final Map<Input.CooldownTarget, Integer> REMAINING = new EnumMap<>(Input.CooldownTarget.class);
        private static final Map<Input.CooldownTarget, class_304> KEYS = new EnumMap<>(Input.CooldownTarget.class);

        public static void init(class_315 options) {
            KEYS.put(Input.CooldownTarget.ATTACK, options.field_1886);
            KEYS.put(Input.CooldownTarget.USE, options.field_1904);
            KEYS.put(Input.CooldownTarget.PICK_ITEM, options.field_1871);
            KEYS.put(Input.CooldownTarget.JUMP, options.field_1903);
            KEYS.put(Input.CooldownTarget.SNEAK, options.field_1832);
            KEYS.put(Input.CooldownTarget.SPRINT, options.field_1867);
            KEYS.put(Input.CooldownTarget.SWAP_HAND, options.field_1831);
            KEYS.put(Input.CooldownTarget.DROP_ITEM, options.field_1869);
        }

        /**
         * Runs once a tick before the game reads the key bindings: a target still held back is
         * released, and one pressed while free starts its cooldown after this use.
         */
        public static void handleCooldownEvents() {
            KEYS.forEach((target, key) -> {
                int remaining = REMAINING.getOrDefault(target, 0);
                if (remaining > 0) {
                    REMAINING.put(target, remaining - 1);
                    release(key);
                } else if (COOLDOWNS.getOrDefault(target, 0) > 0 && key.method_1434()) {
                    REMAINING.put(target, COOLDOWNS.get(target));
                }
            });
        }

        public static void setCooldownTarget(Input.CooldownTarget target, int cooldown) {
            COOLDOWNS.put(target, cooldown);
            REMAINING.remove(target);
        }

        public static void setCooldownTargets(int cooldown) {
            for (Input.CooldownTarget target : Input.CooldownTarget.values()) setCooldownTarget(target, cooldown);
        }
    }

    @Environment(EnvType.CLIENT)
    public static class Operate {
        private static class_746 player;
        /** A move or sneak laid on the player's next input tick. */
        private static InputOperateArgumentType.Enum pending;
        /** Keys pressed for an attack or use, released by the next tick. */
        private static final List<class_304> PRESSED = new ArrayList<>();

        /**
         * Jump and drop happen at once; attack and use press their key until the next tick(); a
         * move or sneak waits for tick(), which lays it over what the keys gave.
         */
        public static void OperateHandler(class_746 player, InputOperateArgumentType.Enum operate) {
            class_315 options = class_310.method_1551().field_1690;
            switch (operate) {
                case JUMP -> player.method_6043();
                case DROP_ITEM -> player.method_7290(false);
                case ATTACK -> press(options.field_1886);
                case USE -> press(options.field_1904);
                default -> {
                    Operate.player = player;
                    pending = operate;
                }
            }
        }

        private static void press(class_304 key) {
            if (key.method_1434()) return;
            key.method_23481(true);
            PRESSED.add(key);
        }

        /**
         * Called when the keyboard input has been read this tick: the pending move or sneak is
         * applied to it once, then everything is released.
         */
        public static void tick() {
            if (player != null) {
                class_744 input = player.field_3913;
                switch (pending) {
                    case MOVE_FORWARD -> input.field_3905 = 1.0F;
                    case MOVE_BACKWARD -> input.field_3905 = -1.0F;
                    case MOVE_LEFT -> input.field_3907 = 1.0F;
                    case MOVE_RIGHT -> input.field_3907 = -1.0F;
                    default -> input.field_3903 = true;
                }
            }
            reset();
        }

        public static void reset() {
            player = null;
            pending = null;
            PRESSED.forEach(key -> key.method_23481(false));
            PRESSED.clear();
        }
    }
}
