// Stand-in for Minecraft (net.minecraft.command.argument.NbtCompoundArgumentType), intermediary names as the mod uses them.
package net.minecraft;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

/**
 * Keeps Brigadier's empty example list, unlike Minecraft's type, which lists sample compounds.
 */
public class class_2179 implements ArgumentType<class_2487> {
    public static class_2179 method_9284() { return new class_2179(); } // nbtCompound

    public static <S> class_2487 method_9285(CommandContext<S> context, String name) { // getNbtCompound
        return context.getArgument(name, class_2487.class);
    }

    @Override
    public class_2487 parse(StringReader reader) throws CommandSyntaxException {
        return new class_2522(reader).readCompound();
    }
}
