// Stand-in for Minecraft (net.minecraft.command.argument.EnumArgumentType), intermediary names as the mod uses them.
package net.minecraft;

import java.util.Arrays;
import java.util.Collection;
import java.util.concurrent.CompletableFuture;
import java.util.function.Supplier;

import com.google.gson.JsonPrimitive;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.mojang.serialization.Codec;
import com.mojang.serialization.JsonOps;

/** An enum argument read by its string id through the enum's codec. */
public class class_7485<T extends Enum<T> & class_3542> implements ArgumentType<T> {
    private static final DynamicCommandExceptionType INVALID_ENUM = new DynamicCommandExceptionType(value -> class_2561.method_54159("argument.enum.invalid", value));
    private final Codec<T> codec;
    private final Supplier<T[]> values;

    protected class_7485(Codec<T> codec, Supplier<T[]> values) {
        this.codec = codec;
        this.values = values;
    }

    public T method_44091(StringReader reader) throws CommandSyntaxException { // parse
        String id = reader.readUnquotedString();
        return codec.parse(JsonOps.INSTANCE, new JsonPrimitive(id)).result().orElseThrow(() -> INVALID_ENUM.createWithContext(reader, id));
    }

    @Override
    public T parse(StringReader reader) throws CommandSyntaxException {
        return method_44091(reader);
    }

    @Override
    public <S> CompletableFuture<Suggestions> listSuggestions(CommandContext<S> context, SuggestionsBuilder builder) {
        // Suggestions offer each id exactly as given; Minecraft's class first passes every name
        // through an overridable transformValueName hook, which this stub lacks.
        return class_2172.suggestMatching(Arrays.stream(values.get()).map(class_3542::method_15434).toList(), builder);
    }

    @Override
    public Collection<String> getExamples() {
        return Arrays.stream(values.get()).limit(2).map(class_3542::method_15434).toList();
    }
}
