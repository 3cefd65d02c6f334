/*
 * Adds the mp:schedule command, which turns a CommandBlock argument into a CommandBlockEntry and
 * starts it on the server's timer under an id derived from the given name. The tree is built in
 * two passes. First the root literal is registered. It is then copied into a builder, each
 * LiteralCommandObject adds its mode literal with the shared Name, Time and CommandBlock
 * arguments, and the builder is registered again so Brigadier merges it into the existing root.
 * The three objects differ only in their literal and the ScheduleType they pass to schedule, which
 * does the work for every mode.
 */
package steak.mapperplugin.Command;

import com.google.common.collect.ImmutableList;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

import java.util.List;
import java.util.function.Function;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2245;
import net.minecraft.class_236;
import net.minecraft.class_2561;
import net.minecraft.server.MinecraftServer;

import steak.mapperplugin.ArgumentType.CommandBlockArgumentType;
import steak.mapperplugin.CommandBlock.CommandBlockEntry;
import steak.mapperplugin.MapperPlugin;

public class Schedule implements ICommand {

	@Override
	public CommandRegistrationCallback Init() {
		
		return (dispatcher, access, env) -> {

			// mp:schedule
			List<LiteralCommandObject> COMMAND_OBJECTS = ImmutableList.<LiteralCommandObject>of(
					new AppendScheduleCommandObject(),
					new ReplaceScheduleCommandObject(),
					new LoopScheduleCommandObject()
			);
			
			var node = dispatcher.register(
					class_2170.method_9247("mp:schedule")
					.requires((source) -> source.method_9259(2)));
			
			// createBuilder copies the registered node's requirement, so the method_9259(2) check
			// also covers the children added below.
			LiteralArgumentBuilder<class_2168> literalArgumentBuilder = node.createBuilder();
			
			for (LiteralCommandObject object : COMMAND_OBJECTS) {
				// Each pass creates a fresh Name argument holding one mode literal. Registering
				// them under the same root merges the three Name nodes into one, giving
				// mp:schedule <Name> append|replace|loop <Time> <CommandBlock>.
				literalArgumentBuilder.then(object.addArgumentsToBuilder(
						class_2170.method_9244("Name", StringArgumentType.word()),
						args -> args.then(class_2170.method_9244("Time", class_2245.method_48287(0))
			    				.then(class_2170.method_9244("CommandBlock", CommandBlockArgumentType.commandBlock())
						        .executes(object::execute))))
				);
			}

            dispatcher.register(literalArgumentBuilder);
		};
	}
	
	private static int schedule(CommandContext<class_2168> context, CommandBlockEntry.ScheduleType type) {
		class_2168 source = context.getSource();
        String name = StringArgumentType.getString(context, "Name");
        int time = IntegerArgumentType.getInteger(context, "Time");
        // The id is MapperPlugin.IdentifierMod applied to the plain name, in string form. It is
        // passed both into the entry and to executeTask.
        String id = MapperPlugin.IdentifierMod(name).toString();

        // The timer is reached through the chain method_27728, method_27859, method_143 on the
        // server, and executeTask schedules on it.
        class_236<MinecraftServer> timer = source.method_9211().method_27728().method_27859().method_143();
        
        CommandBlockEntry entry = CommandBlockArgumentType.getCommandBlock(context, "CommandBlock", source, type, id, time);
        // A loop with Time 0 is refused with a failure message and returns 0. The entry has
        // already been built by then but is never started. For example, loop with Time 0 fails,
        // while append with Time 0 goes ahead.
        if (type == CommandBlockEntry.ScheduleType.LOOP ) {
    		if (time == 0) {
    	        context.getSource().method_9213(class_2561.method_43471("commands.schedule.loop.failure"));
    	        return 0;
    		}

        	// Loops send their success feedback after executeTask; the other modes send it before.
        	entry.executeTask(id, timer, source.method_9225().method_8510());
	        context.getSource().method_9226(() -> class_2561.method_43469("commands.schedule.loop.success", new Object[] {id, time}), true);
        } else {
	        context.getSource().method_9226(() -> class_2561.method_43469("commands.schedule.common.success", new Object[] {id, time}), true);
        	entry.executeTask(id, timer, source.method_9225().method_8510());
        }
        
		return 1;
	}
	
	/**
	 * Each command object pairs one mode literal with the ScheduleType that execute forwards to
	 * schedule. The argumentAdder callback appends the shared Time and CommandBlock chain under
	 * that literal.
	 */
	private static class AppendScheduleCommandObject implements LiteralCommandObject {

		@Override
		public ArgumentBuilder<class_2168, ?> addArgumentsToBuilder(
						ArgumentBuilder<class_2168, ?> argument,
						Function<ArgumentBuilder<class_2168, ?>, ArgumentBuilder<class_2168, ?>> argumentAdder) {
			return argument.then(argumentAdder.apply(
					class_2170.method_9247("append")
			));
		}

		@Override
		public int execute(CommandContext<class_2168> context) {
	        return Schedule.schedule(context, CommandBlockEntry.ScheduleType.APPEND);
		}
	}
	
	private static class ReplaceScheduleCommandObject implements LiteralCommandObject {

		@Override
		public ArgumentBuilder<class_2168, ?> addArgumentsToBuilder(
						ArgumentBuilder<class_2168, ?> argument,
						Function<ArgumentBuilder<class_2168, ?>, ArgumentBuilder<class_2168, ?>> argumentAdder) {
			return argument.then(argumentAdder.apply(
					class_2170.method_9247("replace")
			));
		}

		@Override
		public int execute(CommandContext<class_2168> context) {
	        return Schedule.schedule(context, CommandBlockEntry.ScheduleType.REPLACE);
		}
	}

	private static class LoopScheduleCommandObject implements LiteralCommandObject {

		@Override
		public ArgumentBuilder<class_2168, ?> addArgumentsToBuilder(
						ArgumentBuilder<class_2168, ?> argument,
						Function<ArgumentBuilder<class_2168, ?>, ArgumentBuilder<class_2168, ?>> argumentAdder) {
			return argument.then(argumentAdder.apply(
					class_2170.method_9247("loop")
			));
		}

		@Override
		public int execute(CommandContext<class_2168> context) {
	        return Schedule.schedule(context, CommandBlockEntry.ScheduleType.LOOP);
		}
	}
}
