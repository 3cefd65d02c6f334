/*
 * Registers mp:kick with one text argument, Reason, and disconnects the player who runs it with
 * that reason; there is no target argument, so the source's own player is the one removed.
 */
package steak.mapperplugin.Command;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2178;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public class Kick implements ICommand {
	@Override
	public CommandRegistrationCallback Init() {
		// The bare literal has no executes, so the command runs only once Reason is supplied, and
		// only for sources passing method_9259(2).
		return (dispatcher, registryAccess, environment) -> dispatcher.register(class_2170.method_9247("mp:kick")
				.requires(source -> source.method_9259(2))
				.then(class_2170.method_9244("Reason", class_2178.method_9281(registryAccess))
						.executes((x) -> execute(x))));
	}

	private static int execute(CommandContext<class_2168> context) throws CommandSyntaxException {
		class_3222 player = context.getSource().method_44023();
		if (player != null) {
			class_2561 reason = class_2178.method_9280(context, "Reason");
			player.field_13987.method_52396(reason);
			context.getSource().method_9226(() -> class_2561.method_43469("commands.kick.success", player.method_5477(), reason), true);
			return 1;
		}
		// Sources without a player get ERROR_PLAYER_ONLY and result 0.
		context.getSource().method_9213(ERROR_PLAYER_ONLY);
		return 0;
	}
}
