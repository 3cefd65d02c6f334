// Stand-in for Brigadier (com.mojang.brigadier): long argument with optional inclusive bounds.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.Dynamic2CommandExceptionType;

/**
 * Brigadier's class also offers a no-argument longArg(), getMinimum, getMaximum and equals; this
 * stub has none of them.
 */
public class LongArgumentType extends NumberArgumentType<Long> {
    private LongArgumentType(long minimum, long maximum) {
        super(minimum, maximum);
    }

    public static LongArgumentType longArg(long min) {
        return longArg(min, Long.MAX_VALUE);
    }

    public static LongArgumentType longArg(long min, long max) {
        return new LongArgumentType(min, max);
    }

    public static long getLong(CommandContext<?> context, String name) {
        return context.getArgument(name, Long.class);
    }

    @Override
    Long read(StringReader reader) throws CommandSyntaxException {
        return reader.readLong();
    }

    @Override
    Dynamic2CommandExceptionType tooLow() {
        return CommandSyntaxException.BUILT_IN_EXCEPTIONS.longTooLow();
    }

    @Override
    Dynamic2CommandExceptionType tooHigh() {
        return CommandSyntaxException.BUILT_IN_EXCEPTIONS.longTooHigh();
    }
}
