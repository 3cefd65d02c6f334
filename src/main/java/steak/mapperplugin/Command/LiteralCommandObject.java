/*
 * Describes one literal branch of a command tree: addArgumentsToBuilder returns the node to
 * attach, and both execute overloads return 0 unless an implementation overrides them.
 */
package steak.mapperplugin.Command;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

import java.util.function.Function;

import net.minecraft.class_2168;

public interface LiteralCommandObject {
	ArgumentBuilder<class_2168, ?> addArgumentsToBuilder(ArgumentBuilder<class_2168, ?> currentBuilder, Function<ArgumentBuilder<class_2168, ?>, ArgumentBuilder<class_2168, ?>> argumentAdder);

	default int execute(CommandContext<class_2168> context) {
		return 0;
	}

	/**
	 * Motion's tree calls this form, passing booleans in args.
	 */
	default int execute(CommandContext<class_2168> context, Object... args) {
		return 0;
	}
}
