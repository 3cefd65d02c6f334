// Stand-in for Minecraft (net.minecraft.command.suggestion.SuggestionProviders), intermediary names as the mod uses them.
package net.minecraft;

import com.mojang.brigadier.suggestion.SuggestionProvider;

public class class_2321 {
    /** The client suggests the sounds it knows; the stand-in's server has none to offer. */
    public static final SuggestionProvider<class_2168> field_10934 = (context, builder) -> builder.buildFuture(); // AVAILABLE_SOUNDS
}
