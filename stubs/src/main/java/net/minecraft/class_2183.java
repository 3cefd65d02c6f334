// Stand-in for Minecraft (net.minecraft.command.argument.EntityAnchorArgumentType), intermediary names as the mod uses them.
package net.minecraft;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;

/**
 * Suggests nothing and lists no examples, as Brigadier's defaults do, unlike Minecraft, which
 * offers feet and eyes for both.
 */
public class class_2183 implements ArgumentType<class_2183.class_2184> {
    private static final DynamicCommandExceptionType INVALID = new DynamicCommandExceptionType(name -> class_2561.method_54159("argument.anchor.invalid", name));

    public static class_2183 method_9295() { return new class_2183(); } // entityAnchor

    public static class_2184 method_9294(CommandContext<class_2168> context, String name) { // getEntityAnchor
        return context.getArgument(name, class_2184.class);
    }

    @Override
    public class_2184 parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        String name = reader.readUnquotedString();
        for (class_2184 anchor : class_2184.values()) if (anchor.id.equals(name)) return anchor;
        reader.setCursor(start);
        throw INVALID.createWithContext(reader, name);
    }

    /** Stand-in for net.minecraft.command.argument.EntityAnchorArgumentType$EntityAnchor. */
    public enum class_2184 {
        field_9853("feet"), // FEET
        field_9851("eyes"); // EYES

        final String id;

        class_2184(String id) {
            this.id = id;
        }
    }
}
