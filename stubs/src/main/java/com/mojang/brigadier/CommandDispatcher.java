// Stand-in for Brigadier (com.mojang.brigadier): the command tree with parsing, execution and completion.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.context.CommandContextBuilder;
import com.mojang.brigadier.context.ContextChain;
import com.mojang.brigadier.context.SuggestionContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;

public class CommandDispatcher<S> {
    public static final char ARGUMENT_SEPARATOR_CHAR = ' ';

    private final RootCommandNode<S> root;
    /**
     * No setter exists for this consumer here, unlike Brigadier's setConsumer, so execute always
     * reports outcomes to this no-op and callers cannot observe them through it.
     */
    private ResultConsumer<S> consumer = (context, success, result) -> { };

    public CommandDispatcher(RootCommandNode<S> root) {
        this.root = root;
    }

    public CommandDispatcher() {
        this(new RootCommandNode<>());
    }

    /** Adds the command under the root, merging into an existing literal of the same name; returns the node in the tree. */
    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> built = command.build();
        root.addChild(built);
        // Returns the node found in the tree, which after a merge into an existing literal is that
        // older node; Brigadier instead returns the freshly built node.
        return (LiteralCommandNode<S>) root.getChild(built.getName());
    }

    /** Runs a parse result; throws the parse error, unknown command/argument, or what the command throws. */
    public int execute(ParseResults<S> parse) throws CommandSyntaxException {
        if (parse.getReader().canRead()) {
            Map<CommandNode<S>, CommandSyntaxException> errors = parse.getExceptions();
            if (errors.size() == 1) throw errors.values().iterator().next();
            if (parse.getContext().getRange().isEmpty()) {
                throw CommandSyntaxException.BUILT_IN_EXCEPTIONS.dispatcherUnknownCommand().createWithContext(parse.getReader());
            }
            throw CommandSyntaxException.BUILT_IN_EXCEPTIONS.dispatcherUnknownArgument().createWithContext(parse.getReader());
        }
        CommandContext<S> context = parse.getContext().build(parse.getReader().getString());
        Optional<ContextChain<S>> chain = ContextChain.tryFlatten(context);
        if (chain.isEmpty()) {
            consumer.onCommandComplete(context, false, 0);
            throw CommandSyntaxException.BUILT_IN_EXCEPTIONS.dispatcherUnknownCommand().createWithContext(parse.getReader());
        }
        return chain.get().executeAll(context.getSource(), consumer);
    }

    public ParseResults<S> parse(String command, S source) {
        return parse(new StringReader(command), source);
    }

    /** Never throws: problems are reported through the result's reader position and exceptions. */
    public ParseResults<S> parse(StringReader command, S source) {
        CommandContextBuilder<S> context = new CommandContextBuilder<>(this, source, root, command.getCursor());
        return parseNodes(root, command, context);
    }

    /**
     * Tries every usable child of {@code node} (literals first) on a copy of the reader and keeps the
     * best outcome: one consuming all input, else the one reaching furthest, else the first.
     * Literal mismatches are not recorded as errors (input matching no node is an unknown
     * command/argument), so an argument's own error (e.g. a range error) is what gets reported.
     */
    private ParseResults<S> parseNodes(CommandNode<S> node, StringReader originalReader, CommandContextBuilder<S> contextSoFar) {
        S source = contextSoFar.getSource();
        Map<CommandNode<S>, CommandSyntaxException> errors = new LinkedHashMap<>();
        ParseResults<S> best = null;
        for (CommandNode<S> child : node.getOrderedChildren()) {
            if (!child.canUse(source)) continue;
            CommandContextBuilder<S> context = contextSoFar.copy();
            StringReader reader = new StringReader(originalReader);
            try {
                child.parse(reader, context);
                if (reader.canRead() && reader.peek() != ARGUMENT_SEPARATOR_CHAR) {
                    throw CommandSyntaxException.BUILT_IN_EXCEPTIONS.dispatcherExpectedArgumentSeparator().createWithContext(reader);
                }
            } catch (CommandSyntaxException e) {
                // Unlike Brigadier, which records every failing child's error, literal failures
                // are dropped here, and an unchecked exception thrown by a child escapes instead
                // of being wrapped as a parse error.
                if (!(child instanceof LiteralCommandNode)) errors.put(child, e);
                continue;
            }
            context.withCommand(child.getCommand());
            ParseResults<S> result;
            CommandNode<S> redirect = child.getRedirect();
            if (reader.canRead(redirect == null ? 2 : 1)) {
                reader.skip();
                if (redirect != null) {
                    CommandContextBuilder<S> childContext = new CommandContextBuilder<>(this, source, redirect, reader.getCursor());
                    ParseResults<S> inner = parseNodes(redirect, reader, childContext);
                    context.withChild(inner.getContext());
                    result = new ParseResults<>(context, inner.getReader(), inner.getExceptions());
                } else {
                    result = parseNodes(child, reader, context);
                }
            } else {
                result = new ParseResults<>(context, reader, Collections.emptyMap());
            }
            if (best == null || isBetter(result, best)) best = result;
        }
        return best != null ? best : new ParseResults<>(contextSoFar, originalReader, errors);
    }

    /**
     * Brigadier ranks candidates by full consumption and then by having no errors; this stub ranks
     * them by cursor position instead, so the candidate that read further wins, and on equal
     * cursors the earlier one is kept.
     */
    private static boolean isBetter(ParseResults<?> a, ParseResults<?> b) {
        boolean aDone = !a.getReader().canRead();
        boolean bDone = !b.getReader().canRead();
        if (aDone != bDone) return aDone;
        return a.getReader().getCursor() > b.getReader().getCursor();
    }

    public CompletableFuture<Suggestions> getCompletionSuggestions(ParseResults<S> parse) {
        return getCompletionSuggestions(parse, parse.getReader().getTotalLength());
    }

    /** Asks every usable child of the node before the cursor for suggestions and merges them. */
    public CompletableFuture<Suggestions> getCompletionSuggestions(ParseResults<S> parse, int cursor) {
        CommandContextBuilder<S> context = parse.getContext();
        SuggestionContext<S> where = context.findSuggestionContext(cursor);
        int start = Math.min(where.startPos, cursor);
        String fullInput = parse.getReader().getString();
        String truncated = fullInput.substring(0, cursor);
        String truncatedLower = truncated.toLowerCase(Locale.ROOT);
        CommandContext<S> built = context.build(truncated);
        List<CompletableFuture<Suggestions>> futures = new ArrayList<>();
        for (CommandNode<S> node : where.parent.getChildren()) {
            if (!node.canUse(context.getSource())) continue;
            CompletableFuture<Suggestions> future;
            try {
                future = node.listSuggestions(built, new SuggestionsBuilder(truncated, truncatedLower, start));
            } catch (CommandSyntaxException e) {
                future = Suggestions.empty();
            }
            futures.add(future);
        }
        return CompletableFuture.allOf(futures.toArray(new CompletableFuture<?>[0])).thenApply(ignored -> {
            List<Suggestions> all = new ArrayList<>();
            for (CompletableFuture<Suggestions> f : futures) all.add(f.join());
            return Suggestions.merge(fullInput, all);
        });
    }
}
