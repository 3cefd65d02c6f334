/*
 * Registers mp:mouse with three branches that each send a MousePayload to the running player's
 * client: cursor sends a lock code, icon sends an image identifier with offsets and a scale, and
 * event sends a button, a variant code and a command string. The event branch also records its
 * payload in handedEvents, replacing any earlier event for the same player and button. Every
 * branch needs a player source and answers others with ERROR_PLAYER_ONLY; cursor and icon also
 * broadcast feedback, while event sends none.
 */
package steak.mapperplugin.Command;

import com.mojang.brigadier.arguments.FloatArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.context.CommandContext;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2232;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

import steak.mapperplugin.ArgumentType.CommandArgumentType;
import steak.mapperplugin.ArgumentType.EnumType.MouseButtonArgumentType;
import steak.mapperplugin.MapperPlugin;
import steak.mapperplugin.Packet.Server.MousePayload;

public class Mouse implements ICommand {
	/**
	 * The event last handed to each button of each player, keyed by player UUID. A click sends its
	 * event back, and MouseServerNetwork runs only these at level 2.
	 */
	public static final Map<UUID, Map<MouseButtonArgumentType.Enum, MousePayload.EventFromServer>> handedEvents = new HashMap<>();

	@Override
	public CommandRegistrationCallback Init() {
		// The whole tree is behind method_9259(2); each event variant ends in its own run Command
		// node, so the variant reaches event as a fixed code.
		return (dispatcher, registryAccess, environment) -> dispatcher.register(class_2170.method_9247("mp:mouse")
				.requires(source -> source.method_9259(2))
				.then(class_2170.method_9247("cursor")
						.then(class_2170.method_9247("lock")
								.executes((context) -> cursor(context, 0)))
						.then(class_2170.method_9247("unlock")
								.executes((context) -> cursor(context, 1)))
						.then(class_2170.method_9247("default")
								.executes((context) -> cursor(context, -1)))
				)
				.then(class_2170.method_9247("icon")
						.then(class_2170.method_9247("set")
								.then(class_2170.method_9244("Image", class_2232.method_9441())
										.executes((context) -> icon(context, true, 0, 0, 1.0f))
										.then(class_2170.method_9244("OffsetX", IntegerArgumentType.integer())
												.then(class_2170.method_9244("OffsetY", IntegerArgumentType.integer())
														.then(class_2170.method_9244("Scale", FloatArgumentType.floatArg(0.1f, 4.0f))
																.executes((context) -> icon(context, true, IntegerArgumentType.getInteger(context, "OffsetX"), IntegerArgumentType.getInteger(context, "OffsetY"), FloatArgumentType.getFloat(context, "Scale")))
														)
												)
										)
								)
						)
						.then(class_2170.method_9247("reset")
								.executes((context) -> icon(context, false, 0, 0, 1.0f))
						)
				)
				.then(class_2170.method_9247("event")
						.then(class_2170.method_9244("Button", MouseButtonArgumentType.button())
								.then(class_2170.method_9247("as")
										.then(class_2170.method_9247("target")
												.then(class_2170.method_9247("run")
														.then(class_2170.method_9244("Command", CommandArgumentType.command())
																.executes((context) -> event(context, 1))
														)
												)
										)
								)
								.then(class_2170.method_9247("at")
										.then(class_2170.method_9247("pos")
												.then(class_2170.method_9247("run")
														.then(class_2170.method_9244("Command", CommandArgumentType.command())
																.executes((context) -> event(context, 2))
														)
												)
										)
										.then(class_2170.method_9247("block_pos")
												.then(class_2170.method_9247("run")
														.then(class_2170.method_9244("Command", CommandArgumentType.command())
																.executes((context) -> event(context, 3))
														)
												)
										)
								)
								.then(class_2170.method_9247("facing")
										.then(class_2170.method_9247("target")
												.then(class_2170.method_9247("run")
														.then(class_2170.method_9244("Command", CommandArgumentType.command())
																.executes((context) -> event(context, 5))
														)
												)
										)
										.then(class_2170.method_9247("pos")
												.then(class_2170.method_9247("run")
														.then(class_2170.method_9244("Command", CommandArgumentType.command())
																.executes((context) -> event(context, 10))
														)
												)
										)
										.then(class_2170.method_9247("block_pos")
												.then(class_2170.method_9247("run")
														.then(class_2170.method_9244("Command", CommandArgumentType.command())
																.executes((context) -> event(context, 15))
														)
												)
										)
								)
								.then(class_2170.method_9247("run")
										.then(class_2170.method_9244("Command", CommandArgumentType.command())
												.executes((context) -> event(context, 0))
										)
								)
						)
				));
	}

	/**
	 * lock is 0 for lock, 1 for unlock and -1 for default, and is sent to the client as given.
	 */
	private static int cursor(CommandContext<class_2168> context, int lock) {
		class_3222 player = context.getSource().method_44023();
		if (player != null) {
			// Any value other than 0 or 1 keeps the default key, so -1 lands here.
			String key = "commands.mouse.cursor.default";
			if (lock == 0) {
				key = "commands.mouse.cursor.lock";
			}
			if (lock == 1) {
				key = "commands.mouse.cursor.unlock";
			}
			// The copy is needed because the lambda below must capture an effectively final
			// variable, and key is reassigned.
			String finalKey = key;
			ServerPlayNetworking.send(player, new MousePayload.Cursor(lock));
			context.getSource().method_9226(() -> class_2561.method_43469(finalKey, player.method_5477()), true);
			return 1;
		}

		context.getSource().method_9213(ERROR_PLAYER_ONLY);
		return 0;
	}

	/**
	 * add picks between set and reset; X, Y and scale are sent as passed, with no check of their
	 * own.
	 */
	private static int icon(CommandContext<class_2168> context, boolean add, int X, int Y, float scale) {
		class_3222 player = context.getSource().method_44023();
		if (player != null) {
			// reset sends MapperPlugin.IdentifierMod("null") with offsets 0, 0 and scale 1.0
			// instead of leaving the identifier empty.
			class_2960 icon = add ? class_2232.method_9443(context, "Image") : MapperPlugin.IdentifierMod("null");
			// key is assigned once here, so unlike in cursor the lambda can capture it directly.
			String key = add ? "commands.mouse.icon.set" : "commands.mouse.icon.reset";
			ServerPlayNetworking.send(player, new MousePayload.Icon(icon, X, Y, scale));
			context.getSource().method_9226(() -> class_2561.method_43469(key, player.method_5477()), true);
			return 1;
		}

		context.getSource().method_9213(ERROR_PLAYER_ONLY);
		return 0;
	}

	// data tells which as/at/facing variant of the event command was used
	private static int event(CommandContext<class_2168> context, int data) {
		class_3222 player = context.getSource().method_44023();
		if (player != null) {
			MouseButtonArgumentType.Enum button = MouseButtonArgumentType.getButton(context, "Button");
			String command = CommandArgumentType.getCommand(context, "Command");
			MousePayload.EventFromServer payload = new MousePayload.EventFromServer(button, data, command);
			// One EnumMap per player is made on first use; put replaces the event stored for that
			// button, so a button keeps the latest command handed to it.
			handedEvents.computeIfAbsent(player.method_5667(), uuid -> new EnumMap<>(MouseButtonArgumentType.Enum.class)).put(button, payload);
			// The event is stored before the payload goes out, so it is already in handedEvents by
			// the time the client can send it back.
			ServerPlayNetworking.send(player, payload);
			return 1;
		}

		// Non-player sources get ERROR_PLAYER_ONLY, and nothing is stored or sent.
		context.getSource().method_9213(ERROR_PLAYER_ONLY);
		return 0;
	}
}
