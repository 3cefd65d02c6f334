// Stand-in for Minecraft (net.minecraft.command.argument.TextArgumentType), intermediary names as the mod uses them.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;

/** A text component typed as JSON ("...", {...} or [...]); plain words to the end are read as literal text. */
public class class_2178 implements ArgumentType<class_2561> {
    private static final DynamicCommandExceptionType INVALID = new DynamicCommandExceptionType(m -> class_2561.method_54159("argument.component.invalid", m));

    /**
     * This stub drops the registry access, and the component is later read with null registries;
     * the game's type keeps it for reading components.
     */
    public static class_2178 method_9281(class_7157 registryAccess) { return new class_2178(); } // text

    public static class_2561 method_9280(CommandContext<class_2168> context, String name) { // getTextArgument
        return context.getArgument(name, class_2561.class);
    }

    @Override
    public class_2561 parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        if (!reader.canRead() || "\"{[".indexOf(reader.peek()) < 0) {
            String rest = reader.getRemaining();
            reader.setCursor(reader.getTotalLength());
            return class_2561.method_43470(rest);
        }
        int end = valueEnd(reader.getString(), start);
        try {
            JsonElement element = JsonParser.parseString(reader.getString().substring(start, end));
            reader.setCursor(end);
            return class_2561.class_2562.method_10872(element, null);
        } catch (JsonParseException e) {
            throw INVALID.createWithContext(reader, e.getMessage());
        }
    }

    /** Where the JSON value starting at start ends: its closing quote or bracket, strings skipped. */
    private static int valueEnd(String text, int start) {
        int depth = 0;
        boolean inString = false;
        for (int i = start; i < text.length(); i++) {
            char c = text.charAt(i);
            if (inString) {
                if (c == '\\') i++;
                else if (c == '"') inString = false;
            } else if (c == '"') {
                inString = true;
            } else if (c == '{' || c == '[') {
                depth++;
            } else if (c == '}' || c == ']') {
                depth--;
            }
            if (!inString && depth == 0) return i + 1;
        }
        return text.length();
    }
}
