/*
 * Registers three receivers through which the server drives the input rules kept in InputManager:
 * permission toggles, cooldowns, and forced actions on the local player. In the permission and
 * cooldown packets, the byte type is either -1, meaning every entry at once, or an ordinal into
 * PermissionType or CooldownTarget.
 */
package steak.mapperplugin.Network;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_746;

import steak.mapperplugin.Command.Input.CooldownTarget;
import steak.mapperplugin.Command.Input.PermissionType;
import steak.mapperplugin.Packet.Server.InputPayload;
import steak.mapperplugin.Utils.InputManager;

@Environment(EnvType.CLIENT)
public class Input {
    public static void NetWorkRegister() {
        ClientPlayNetworking.registerGlobalReceiver(InputPayload.Permission.ID, (payload, context) -> {
            byte type = payload.type();
            boolean bool = payload.state();
            // For -1, every permission is set to true and the packet's state field is ignored.
            if (type == -1) {
                InputManager.Permissions.setPermissions(true);
            } else {
                // Any other byte indexes the enum's values, so it must match the sender's ordinal
                // order; a value out of range throws inside the receiver.
                PermissionType targetType = PermissionType.values()[type];
                InputManager.Permissions.setPermission(targetType, bool);
            }
        });

        ClientPlayNetworking.registerGlobalReceiver(InputPayload.Cooldown.ID, (payload, context) -> {
            byte type = payload.type();
            int cooldown = payload.cooldown();
            if (type == -1) {
                // For -1, every cooldown is set to -1 and the packet's cooldown value is not used.
                InputManager.Cooldowns.setCooldowns(-1);
            } else {
                CooldownTarget cooldownTarget = CooldownTarget.values()[type];
                InputManager.Cooldowns.setCooldownTarget(cooldownTarget, cooldown);
            }
        });

        ClientPlayNetworking.registerGlobalReceiver(InputPayload.Operate.ID, (payload, context) -> {
            int index = payload.index();
            class_746 player = context.player();
            // Index 0 calls method_6043 and index 1 calls method_7290(false) on the player; any
            // other index does nothing.
            if (index == 0) {
                player.method_6043();
            }
            if (index == 1) {
                player.method_7290(false);
            }
        });
    }
}
