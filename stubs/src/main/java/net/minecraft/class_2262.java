// Stand-in for Minecraft (net.minecraft.command.argument.BlockPosArgumentType), intermediary names as the mod uses them.
package net.minecraft;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class class_2262 implements ArgumentType<class_2267> {
    public static class_2262 method_9698() { return new class_2262(); } // blockPos

    public static class_2338 method_48299(CommandContext<class_2168> context, String name) { // getBlockPos
        return class_2338.method_49638(context.getArgument(name, class_2267.class).method_9708(context.getSource()));
    }

    @Override
    public class_2267 parse(StringReader reader) throws CommandSyntaxException {
        // Accepts 1.5 as an absolute coordinate; Minecraft requires integers there.
        return class_2267.parse3(reader, false);
    }
}
