// Stand-in for Minecraft (net.minecraft.command.CommandSource), intermediary names as the mod uses them.
package net.minecraft;

import java.util.concurrent.CompletableFuture;

import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

public interface class_2172 {
    boolean method_9259(int level); // hasPermissionLevel

    static CompletableFuture<Suggestions> method_9270(Iterable<class_2960> ids, SuggestionsBuilder builder) { // suggestIdentifiers
        String remaining = builder.getRemainingLowerCase();
        for (class_2960 id : ids) {
            if (id.toString().startsWith(remaining) || (id.getNamespace().equals("minecraft") && id.method_12832().startsWith(remaining)))
                builder.suggest(id.toString());
        }
        return builder.buildFuture();
    }

    static CompletableFuture<Suggestions> suggestMatching(Iterable<String> candidates, SuggestionsBuilder builder) {
        String remaining = builder.getRemainingLowerCase();
        // Only a prefix of the whole candidate matches here; the game also matches at a word that
        // follows an underscore.
        for (String candidate : candidates) if (candidate.toLowerCase().startsWith(remaining)) builder.suggest(candidate);
        return builder.buildFuture();
    }
}
