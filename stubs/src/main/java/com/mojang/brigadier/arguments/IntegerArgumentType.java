// Stand-in for Brigadier (com.mojang.brigadier): int argument with optional inclusive bounds.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.Dynamic2CommandExceptionType;

/**
 * Without a getExamples override this stub returns no examples, unlike Brigadier, whose integer
 * argument lists several sample numbers.
 */
public class IntegerArgumentType extends NumberArgumentType<Integer> {
    private IntegerArgumentType(int minimum, int maximum) {
        super(minimum, maximum);
    }

    public static IntegerArgumentType integer() {
        return integer(Integer.MIN_VALUE);
    }

    public static IntegerArgumentType integer(int min) {
        return integer(min, Integer.MAX_VALUE);
    }

    public static IntegerArgumentType integer(int min, int max) {
        return new IntegerArgumentType(min, max);
    }

    public static int getInteger(CommandContext<?> context, String name) {
        return context.getArgument(name, Integer.class);
    }

    @Override
    Integer read(StringReader reader) throws CommandSyntaxException {
        return reader.readInt();
    }

    @Override
    Dynamic2CommandExceptionType tooLow() {
        return CommandSyntaxException.BUILT_IN_EXCEPTIONS.integerTooLow();
    }

    @Override
    Dynamic2CommandExceptionType tooHigh() {
        return CommandSyntaxException.BUILT_IN_EXCEPTIONS.integerTooHigh();
    }
}
