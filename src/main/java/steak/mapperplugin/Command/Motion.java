/*
 * Registers mp:motion set and mp:motion append, each followed by vecX vecY vecZ and optional
 * IsLocal and ConsiderAxisY flags, and applies the resulting vector to the source's entity. Both
 * literals come from LiteralCommandObjects that forward to the shared static execute, with a flag
 * choosing between set and append. The tree is built in two steps: the bare literal is registered
 * with its permission check, copied back into a builder, given the two branches, and registered
 * again.
 */
package steak.mapperplugin.Command;

import com.google.common.collect.ImmutableList;
import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

import java.util.List;
import java.util.function.Function;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_1297;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_241;
import net.minecraft.class_243;
import net.minecraft.class_2561;

import steak.mapperplugin.Utils.Vec3Pos;

public class Motion implements ICommand {
	@Override
	public CommandRegistrationCallback Init() {
		return (dispatcher, registryAccess, environment) -> {
			List<LiteralCommandObject> COMMAND_OBJECTS = ImmutableList.of(
					new SetMotionCommandObject(),
					new AppendMotionCommandObject()
			);
			// createBuilder copies the registered node, including its requirement, so the later
			// registration keeps the method_9259(2) check.
			LiteralArgumentBuilder<class_2168> literalArgumentBuilder = dispatcher.register(class_2170.method_9247("mp:motion")
					.requires(source -> source.method_9259(2))).createBuilder();
			for (LiteralCommandObject object : COMMAND_OBJECTS) {
				// Both objects ignore the two parameters and return a fresh literal, so passing
				// null is enough.
				literalArgumentBuilder.then(object.addArgumentsToBuilder(null, null)
						.then(class_2170.method_9244("vecX", DoubleArgumentType.doubleArg())
								.then(class_2170.method_9244("vecY", DoubleArgumentType.doubleArg())
										.then(class_2170.method_9244("vecZ", DoubleArgumentType.doubleArg())
												.executes(context -> object.execute(context, false))
												.then(class_2170.method_9244("IsLocal", BoolArgumentType.bool())
														.executes(context -> object.execute(context, BoolArgumentType.getBool(context, "IsLocal")))
														.then(class_2170.method_9244("ConsiderAxisY", BoolArgumentType.bool())
																.executes(context -> object.execute(context, BoolArgumentType.getBool(context, "IsLocal"), BoolArgumentType.getBool(context, "ConsiderAxisY")))
														)
												)
										)
								)
						)
				);
			}
			// Registering a literal whose name is already under the root merges its children into
			// the existing mp:motion node.
			dispatcher.register(literalArgumentBuilder);
		};
	}

	/**
	 * properties holds up to two Booleans, IsLocal then ConsiderAxisY; missing entries count as
	 * false, and a non-Boolean entry fails the cast.
	 */
	public static int execute(CommandContext<class_2168> context, boolean isSetCommand, Object... properties) {
		class_1297 entity = context.getSource().method_9228();
		if (entity != null) {
			double vecX = DoubleArgumentType.getDouble(context, "vecX");
			double vecY = DoubleArgumentType.getDouble(context, "vecY");
			double vecZ = DoubleArgumentType.getDouble(context, "vecZ");
			boolean local = properties.length > 0 ? (boolean) properties[0] : false;
			boolean considerAxisY = properties.length > 1 ? (boolean) properties[1] : false;
			class_243 vec3d = new class_243(vecX, vecY, vecZ);
			class_241 vec2 = context.getSource().method_9210();
			// Local vectors are converted through Vec3Pos.toAbsolutePos using the source's
			// rotation; without ConsiderAxisY the typed vecY stays their vertical motion.
			// Non-local vectors are used exactly as given.
			vec3d = local ? Vec3Pos.toAbsolutePos(vec2, vec3d) : vec3d;
			// A non-local vector comes out with the same y whichever way ConsiderAxisY is set,
			// because vec3d still holds the typed values.
			vec3d = new class_243(vec3d.field_1352, considerAxisY ? vec3d.field_1351 : vecY, vec3d.field_1350);
			// set passes the vector to method_18799 and append passes it to method_60491.
			if (isSetCommand) {
				entity.method_18799(vec3d);
			} else {
				entity.method_60491(vec3d);
			}
			entity.field_6037 = true;
			context.getSource().method_9226(() -> class_2561.method_43469("commands.motion.success", entity.method_5477()), true);
			return 1;
		}

		context.getSource().method_9213(ERROR_ENTITY_ONLY);
		return 0;
	}

	/**
	 * Supplies the set literal; its args reach execute as properties unchanged.
	 */
	private static class SetMotionCommandObject implements LiteralCommandObject {
		@Override
		public ArgumentBuilder<class_2168, ?> addArgumentsToBuilder(ArgumentBuilder<class_2168, ?> currentBuilder, Function<ArgumentBuilder<class_2168, ?>, ArgumentBuilder<class_2168, ?>> argumentAdder) {
			return class_2170.method_9247("set");
		}

		@Override
		public int execute(CommandContext<class_2168> context, Object... args) {
			return Motion.execute(context, true, args);
		}
	}

	private static class AppendMotionCommandObject implements LiteralCommandObject {
		@Override
		public ArgumentBuilder<class_2168, ?> addArgumentsToBuilder(ArgumentBuilder<class_2168, ?> currentBuilder, Function<ArgumentBuilder<class_2168, ?>, ArgumentBuilder<class_2168, ?>> argumentAdder) {
			return class_2170.method_9247("append");
		}

		@Override
		public int execute(CommandContext<class_2168> context, Object... args) {
			return Motion.execute(context, false, args);
		}
	}
}
