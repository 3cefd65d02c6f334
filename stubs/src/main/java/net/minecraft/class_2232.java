// Stand-in for Minecraft (net.minecraft.command.argument.IdentifierArgumentType), intermediary names as the mod uses them.
package net.minecraft;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

public class class_2232 implements ArgumentType<class_2960> {
    private static final SimpleCommandExceptionType INVALID = new SimpleCommandExceptionType(class_2561.method_43471("argument.id.invalid"));

    public static class_2232 method_9441() { return new class_2232(); } // identifier

    public static class_2960 method_9443(CommandContext<class_2168> context, String name) { // getIdentifier
        return context.getArgument(name, class_2960.class);
    }

    /** Reads the characters an id may hold, as Minecraft's Identifier.fromCommandInput does. */
    public static class_2960 read(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        while (reader.canRead() && (String.valueOf(reader.peek()).matches("[a-z0-9_.:/-]"))) reader.skip();
        class_2960 id = class_2960.tryParse(reader.getString().substring(start, reader.getCursor()));
        // An empty id is rejected here; Minecraft's reader accepts it as an empty path in the
        // default namespace.
        if (id == null || reader.getCursor() == start) {
            reader.setCursor(start);
            throw INVALID.createWithContext(reader);
        }
        return id;
    }

    @Override
    public class_2960 parse(StringReader reader) throws CommandSyntaxException {
        return read(reader);
    }
}
