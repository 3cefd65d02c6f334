/*
 * Registers mp:mapgenerator create URL Width Height Mode, which sends the running player's client
 * a MapGeneratorPayload.Server holding the four arguments. It also adds the number of maps that
 * request covers to requestedMaps under the player's UUID. The count goes up before the payload is
 * sent, and nothing here lowers it.
 */
package steak.mapperplugin.Command;

import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

import steak.mapperplugin.ArgumentType.EnumType.MapGeneratorArgumentType;
import steak.mapperplugin.Packet.Both.MapGeneratorPayload;

public class MapGenerator implements ICommand {
	/** How many maps each player's client has been asked for and not yet sent, keyed by player UUID. */
	public static final Map<UUID, Integer> requestedMaps = new HashMap<>();

	@Override
	public CommandRegistrationCallback Init() {
		return (dispatcher, registryAccess, environment) -> dispatcher.register(class_2170.method_9247("mp:mapgenerator")
				.requires(source -> source.method_9259(2))
				.then(class_2170.method_9247("create").then(class_2170.method_9244("URL", StringArgumentType.string())
						.then(class_2170.method_9244("Width", IntegerArgumentType.integer(1, 16))
								.then(class_2170.method_9244("Height", IntegerArgumentType.integer(1, 16))
										.then(class_2170.method_9244("Mode", MapGeneratorArgumentType.modeType())
												.executes(MapGenerator::create)))))));
	}

	private static int create(CommandContext<class_2168> context) {
		class_3222 player = context.getSource().method_44023();
		if (player != null) {
			String url = StringArgumentType.getString(context, "URL");
			int width = IntegerArgumentType.getInteger(context, "Width");
			int height = IntegerArgumentType.getInteger(context, "Height");
			MapGeneratorArgumentType.Enum mode = MapGeneratorArgumentType.getModeType(context, "Mode");
			// merge adds width × height to any pending count: a 3 by 2 request on top of 4 pending
			// leaves 10, and with nothing pending it stores 6. Both sizes are limited to 1 to 16,
			// so one request adds 1 to 256.
			requestedMaps.merge(player.method_5667(), width * height, Integer::sum);
			ServerPlayNetworking.send(player, new MapGeneratorPayload.Server(url, width, height, mode));
			context.getSource().method_9226(() -> class_2561.method_43469("commands.mapgenerator.apply", mode.method_15434()), true);
			return 1;
		}
		// A source with no player gets ERROR_PLAYER_ONLY, returns 0 and changes no count.
		context.getSource().method_9213(ERROR_PLAYER_ONLY);
		return 0;
	}
}
