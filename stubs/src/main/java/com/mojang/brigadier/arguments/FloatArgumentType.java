// Stand-in for Brigadier (com.mojang.brigadier): float argument with optional inclusive bounds.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.Dynamic2CommandExceptionType;

/**
 * Without a getExamples override this stub returns no examples, unlike Brigadier, whose float
 * argument lists several sample numbers.
 */
public class FloatArgumentType extends NumberArgumentType<Float> {
    private FloatArgumentType(float minimum, float maximum) {
        super(minimum, maximum);
    }

    public static FloatArgumentType floatArg() {
        return floatArg(-Float.MAX_VALUE);
    }

    public static FloatArgumentType floatArg(float min) {
        return floatArg(min, Float.MAX_VALUE);
    }

    public static FloatArgumentType floatArg(float min, float max) {
        return new FloatArgumentType(min, max);
    }

    public static float getFloat(CommandContext<?> context, String name) {
        return context.getArgument(name, Float.class);
    }

    @Override
    Float read(StringReader reader) throws CommandSyntaxException {
        return reader.readFloat();
    }

    @Override
    Dynamic2CommandExceptionType tooLow() {
        return CommandSyntaxException.BUILT_IN_EXCEPTIONS.floatTooLow();
    }

    @Override
    Dynamic2CommandExceptionType tooHigh() {
        return CommandSyntaxException.BUILT_IN_EXCEPTIONS.floatTooHigh();
    }
}
