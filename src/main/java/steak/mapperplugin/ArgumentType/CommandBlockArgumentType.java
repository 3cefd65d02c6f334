/*
 * Brigadier argument whose text is turned into a CommandBlockEntry entirely by
 * StringCommandBlockReader.parse. getCommandBlock later reads that entry back from the context by
 * name. It then completes the entry through signature, using the source, schedule type, code and
 * delay supplied by the command that runs it.
 */
package steak.mapperplugin.ArgumentType;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.class_2168;

import steak.mapperplugin.CommandBlock.CommandBlockEntry;
import steak.mapperplugin.CommandBlock.StringCommandBlockReader;

public class CommandBlockArgumentType implements ArgumentType<CommandBlockEntry> {
    public static CommandBlockArgumentType commandBlock() { return new CommandBlockArgumentType(); }

    @SuppressWarnings("unused")
    public static CommandBlockEntry getCommandBlock(CommandContext<class_2168> context, String val, class_2168 source, CommandBlockEntry.ScheduleType type, String code, long delay) {
        // The returned value is whatever signature gives for the stored entry and the four extra
        // values.
        return context.getArgument(val, CommandBlockEntry.class).signature(source, type, code, delay);
    }

    @Override
    public CommandBlockEntry parse(StringReader reader) throws CommandSyntaxException {
        return StringCommandBlockReader.parse(reader);
    }

}
