/*
 * Takes the rest of the input as one nested command string and returns it unchanged. When
 * GlobalRegistry holds a server, parse first checks the text against that server's own dispatcher,
 * so a bad nested command fails the outer command at parse time. listSuggestions runs the same
 * dispatcher over the text typed so far. With no server, parse accepts any text and suggestions
 * are empty.
 */
package steak.mapperplugin.ArgumentType;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.ParseResults;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.context.ContextChain;
import com.mojang.brigadier.context.StringRange;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.server.MinecraftServer;

import steak.mapperplugin.GlobalRegistry;

/**
 * execute后的命令文本参数, 用于精细的文本提示
 */
public class CommandArgumentType implements ArgumentType<String> {
    public static CommandArgumentType command() {
        return new CommandArgumentType();
    }

    public static String getCommand(CommandContext<?> context, String val) {
        return context.getArgument(val, String.class);
    }

    @Override
    public String parse(StringReader reader) throws CommandSyntaxException {
        // All remaining input is taken and the cursor moved to the end, so this argument can only
        // sit last in its branch. For example, remaining text "say hi" becomes the value "say hi",
        // with nothing left to read.
        String command = reader.getRemaining();
        reader.setCursor(reader.getTotalLength());
        MinecraftServer server = GlobalRegistry.getInstance().getMinecraftServer();
        // With no server registered yet, the text is returned without any check.
        if (server == null) return command;
        CommandDispatcher<class_2168> dispatcher = server.method_3734().method_9235();
        // A separate reader over the copied text starts the nested parse at index 0 and leaves the
        // outer reader at its end.
        StringReader stringReader = new StringReader(command);
        // Only the exception matters here: a CommandSyntaxException from the nested check
        // propagates and rejects the whole argument.
        parse(dispatcher, server.method_3739(), stringReader);
        return command;
    }

    @Override
    public <S> CompletableFuture<Suggestions> listSuggestions(CommandContext<S> context, SuggestionsBuilder builder) {
        MinecraftServer server = GlobalRegistry.getInstance().getMinecraftServer();
        if (server == null) return Suggestions.empty();
        CommandDispatcher<class_2168> dispatcher = server.method_3734().method_9235();
        // The builder's start is where this argument begins in the full input. For input "run say
        // h" with start 4, the nested text is "say h".
        int start = builder.getStart();
        String command = context.getInput().substring(start);
        try {
            ParseResults<class_2168> parseResults = dispatcher.parse(command, server.method_3739());
            // get() blocks until the dispatcher's suggestion future finishes; an interruption or
            // failure is rethrown unchecked below.
            Suggestions suggestions = dispatcher.getCompletionSuggestions(parseResults).get();
            List<String> response = new ArrayList<>();
            // Only each suggestion's text is copied, so tooltips from the nested suggestions are
            // not carried over.
            suggestions.getList().forEach(var -> response.add(var.getText()));
            StringRange range = suggestions.getRange();
            // Nested ranges are relative to the substring, so start is added back. In "say h" the
            // suggestion range starts at 4, and 4 + 4 = 8 is the "h" in "run say h".
            SuggestionsBuilder shiftedBuilder = new SuggestionsBuilder(context.getInput(), range.getStart() + start);
            response.forEach(shiftedBuilder::suggest);
            return shiftedBuilder.buildFuture();
        } catch (InterruptedException | ExecutionException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Parses the reader with the given source and passes the results to class_2170.method_54312.
     * It then builds a context over the reader's full string and flattens it into a ContextChain.
     */
    private static void parse(CommandDispatcher<class_2168> dispatcher, class_2168 source, StringReader command) throws CommandSyntaxException {
        ParseResults<class_2168> parseResults = dispatcher.parse(command, source);

        class_2170.method_54312(parseResults);
        Optional<ContextChain<class_2168>> optional = ContextChain.tryFlatten(parseResults.getContext().build(command.getString()));
        // Brigadier's tryFlatten yields empty when the parsed chain ends without a command to run,
        // for example an incomplete command. That case is reported as an unknown command at the
        // parse reader's position.
        if (optional.isEmpty()) {
            throw CommandSyntaxException.BUILT_IN_EXCEPTIONS.dispatcherUnknownCommand().createWithContext(parseResults.getReader());
        }
    }
}
