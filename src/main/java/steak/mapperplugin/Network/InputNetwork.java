/*
 * Client receivers that let the server toggle input permissions, set cooldowns and trigger
 * operations through InputManager. On disconnect permissions are set back with true, cooldown
 * targets are reset with -1 and operations are reset, so restrictions end with the session.
 */
package steak.mapperplugin.Network;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_310;
import net.minecraft.class_634;

import steak.mapperplugin.ArgumentType.EnumType.InputPermissionArgumentType;
import steak.mapperplugin.Command.Input;
import steak.mapperplugin.Packet.Server.InputPayload;
import steak.mapperplugin.Utils.InputManager;

@Environment(EnvType.CLIENT)
public class InputNetwork implements INetwork{
	@Override
	public void register() {
		ClientPlayNetworking.registerGlobalReceiver(InputPayload.Permission.ID, (payload, context) -> {
			InputPermissionArgumentType.Enum permission = payload.permission();
			boolean bool = payload.state();
			InputManager.Permissions.setPermission(permission, bool);
		});
		ClientPlayNetworking.registerGlobalReceiver(InputPayload.Cooldown.ID, (payload, context) -> {
			byte type = payload.type();
			int cooldown = payload.cooldown();
			// A type of -1 calls setCooldownTargets(-1) and ignores the cooldown value. Any other
			// type is an ordinal of Input.CooldownTarget, so 0 picks the first constant, and a
			// value outside the enum throws ArrayIndexOutOfBoundsException.
			if (type == -1)
				InputManager.Cooldowns.setCooldownTargets(-1);
			else {
				Input.CooldownTarget cooldownTarget = Input.CooldownTarget.values()[type];
				InputManager.Cooldowns.setCooldownTarget(cooldownTarget, cooldown);
			}
		});
		ClientPlayNetworking.registerGlobalReceiver(InputPayload.Operate.ID, (payload, context) -> {
			// Operations apply only while field_1755 is null; otherwise the payload is dropped,
			// not queued.
			if (context.client().field_1755 == null)
				InputManager.Operate.OperateHandler(context.player(), payload.operate());
		});
	}

	@Override
	public void onClientDisconnected(class_634 handler, class_310 client) {
		InputManager.Permissions.setPermissions(true);
		InputManager.Cooldowns.setCooldownTargets(-1);
		InputManager.Operate.reset();
	}
}
