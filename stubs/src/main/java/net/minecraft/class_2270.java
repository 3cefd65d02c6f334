// Stand-in for Minecraft (net.minecraft.command.argument.RotationArgumentType), intermediary names as the mod uses them.
package net.minecraft;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

/** "yaw pitch", each absolute or ~relative; resolves to a Vec2f of (pitch, yaw). */
public class class_2270 implements ArgumentType<class_2267> {
    private static final SimpleCommandExceptionType INCOMPLETE = new SimpleCommandExceptionType(class_2561.method_43471("argument.rotation.incomplete"));

    /**
     * Lists no examples, as Brigadier's default does, unlike Minecraft, which gives samples such
     * as 0 0 and ~ ~.
     */
    public static class_2270 method_9717() { return new class_2270(); } // rotation

    public static class_2267 method_9716(CommandContext<class_2168> context, String name) { // getRotation
        return context.getArgument(name, class_2267.class);
    }

    @Override
    public class_2267 parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        if (!reader.canRead()) throw INCOMPLETE.createWithContext(reader);
        class_2267.Coordinate yaw = class_2267.Coordinate.parse(reader, false);
        if (!reader.canRead() || reader.peek() != ' ') { reader.setCursor(start); throw INCOMPLETE.createWithContext(reader); }
        reader.skip();
        class_2267.Coordinate pitch = class_2267.Coordinate.parse(reader, false);
        return new class_2267.World(pitch, yaw, new class_2267.Coordinate(true, 0));
    }
}
