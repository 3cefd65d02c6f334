// Stand-in for Minecraft (net.minecraft.server.command.CommandManager), intermediary names as the mod uses them.
package net.minecraft;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.ParseResults;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;

import org.slf4j.LoggerFactory;

/** The server's dispatcher; commands are registered through Fabric's callback when it is made. */
public class class_2170 {
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();

    public class_2170(class_5364 environment, class_7157 registryAccess) {
        // Only commands added through Fabric's callback exist in this stub's dispatcher, while the
        // game registers its own commands in this constructor as well.
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, registryAccess, environment);
    }

    public static LiteralArgumentBuilder<class_2168> method_9247(String name) { // literal
        return LiteralArgumentBuilder.literal(name);
    }

    public static <T> RequiredArgumentBuilder<class_2168, T> method_9244(String name, ArgumentType<T> type) { // argument
        return RequiredArgumentBuilder.argument(name, type);
    }

    public CommandDispatcher<class_2168> method_9235() { // getDispatcher
        return dispatcher;
    }

    /** Runs a typed command line; a leading slash is dropped; errors go to the source. */
    public void method_44252(class_2168 source, String command) { // executeWithPrefix
        String line = command.startsWith("/") ? command.substring(1) : command;
        method_9249(dispatcher.parse(line, source), line);
    }

    public void method_9249(ParseResults<class_2168> parse, String command) { // execute
        class_2168 source = parse.getContext().getSource();
        try {
            method_54312(parse);
            dispatcher.execute(parse);
        } catch (CommandSyntaxException e) {
            source.method_9213(class_2561.method_43470(e.getRawMessage().getString()));
            if (e.getInput() != null && e.getCursor() >= 0) {
                int cursor = Math.min(e.getInput().length(), e.getCursor());
                String before = e.getInput().substring(Math.max(0, cursor - 10), cursor);
                // The context is sent here as one plain literal, while the game builds it from
                // styled parts: gray context, the rest of the input in red, and a translatable
                // here marker.
                source.method_9213(class_2561.method_43470((cursor > 10 ? "..." : "") + before + e.getInput().substring(cursor) + "<--[HERE]"));
            }
        } catch (RuntimeException e) {
            source.method_9213(class_2561.method_43469("command.failed"));
            LoggerFactory.getLogger("CommandManager").error("Command exception: /{}", command, e);
        }
    }

    /** Throws the parse's error when the input was not read to its end. */
    public static <S> void method_54312(ParseResults<S> parse) throws CommandSyntaxException { // throwException
        if (!parse.getReader().canRead()) return;
        if (parse.getExceptions().size() == 1) throw parse.getExceptions().values().iterator().next();
        if (parse.getContext().getRange().isEmpty())
            throw CommandSyntaxException.BUILT_IN_EXCEPTIONS.dispatcherUnknownCommand().createWithContext(parse.getReader());
        throw CommandSyntaxException.BUILT_IN_EXCEPTIONS.dispatcherUnknownArgument().createWithContext(parse.getReader());
    }

    /** Stand-in for net.minecraft.server.command.CommandManager$RegistrationEnvironment. */
    public enum class_5364 {
        ALL, DEDICATED, INTEGRATED
    }
}
