// Stand-in for Brigadier (com.mojang.brigadier): a parsed command flattened into redirect stages plus the final executable.
package com.mojang.brigadier.context;

import com.mojang.brigadier.RedirectModifier;
import com.mojang.brigadier.ResultConsumer;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

/**
 * Brigadier's chain also has getTopContext, nextStage and getStage for stepping through the stages
 * one at a time; this stub only runs the whole chain.
 */
public class ContextChain<S> {
    private final List<CommandContext<S>> modifiers;
    private final CommandContext<S> executable;

    public ContextChain(List<CommandContext<S>> modifiers, CommandContext<S> executable) {
        if (executable.getCommand() == null) throw new IllegalArgumentException("Last command in chain must be executable");
        this.modifiers = modifiers;
        this.executable = executable;
    }

    /** Empty when the innermost context has no command (an incomplete command). */
    public static <S> Optional<ContextChain<S>> tryFlatten(CommandContext<S> rootContext) {
        List<CommandContext<S>> modifiers = new ArrayList<>();
        CommandContext<S> current = rootContext;
        while (current.getChild() != null) {
            modifiers.add(current);
            current = current.getChild();
        }
        if (current.getCommand() == null) return Optional.empty();
        return Optional.of(new ContextChain<>(modifiers, current));
    }

    /**
     * Runs redirect modifiers stage by stage, then the command once per resulting source.
     * Returns the sum of results. Errors are rethrown unless a stage forked.
     */
    public int executeAll(S source, ResultConsumer<S> resultConsumer) throws CommandSyntaxException {
        List<S> sources = List.of(source);
        boolean forked = false;
        for (CommandContext<S> stage : modifiers) {
            forked |= stage.isForked();
            RedirectModifier<S> modifier = stage.getRedirectModifier();
            List<S> next = new ArrayList<>();
            for (S s : sources) {
                CommandContext<S> ctx = stage.copyFor(s);
                if (modifier == null) {
                    next.add(s);
                    continue;
                }
                try {
                    next.addAll(modifier.apply(ctx));
                } catch (CommandSyntaxException e) {
                    resultConsumer.onCommandComplete(ctx, false, 0);
                    if (!forked) throw e;
                }
            }
            sources = next;
        }
        int total = 0;
        for (S s : sources) {
            CommandContext<S> ctx = executable.copyFor(s);
            try {
                int result = ctx.getCommand().run(ctx);
                resultConsumer.onCommandComplete(ctx, true, result);
                // Here the command's result is always added. Brigadier does this only when no
                // stage forked; once a stage forks, it counts each successful run as 1.
                total += result;
            } catch (CommandSyntaxException e) {
                resultConsumer.onCommandComplete(ctx, false, 0);
                if (!forked) throw e;
            }
        }
        return total;
    }
}
