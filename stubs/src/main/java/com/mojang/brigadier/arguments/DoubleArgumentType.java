// Stand-in for Brigadier (com.mojang.brigadier): double argument with optional inclusive bounds.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.Dynamic2CommandExceptionType;

/**
 * Without a getExamples override this stub returns no examples, unlike Brigadier, whose double
 * argument lists several sample numbers.
 */
public class DoubleArgumentType extends NumberArgumentType<Double> {
    private DoubleArgumentType(double minimum, double maximum) {
        super(minimum, maximum);
    }

    public static DoubleArgumentType doubleArg() {
        return doubleArg(-Double.MAX_VALUE);
    }

    public static DoubleArgumentType doubleArg(double min) {
        return doubleArg(min, Double.MAX_VALUE);
    }

    public static DoubleArgumentType doubleArg(double min, double max) {
        return new DoubleArgumentType(min, max);
    }

    public static double getDouble(CommandContext<?> context, String name) {
        return context.getArgument(name, Double.class);
    }

    @Override
    Double read(StringReader reader) throws CommandSyntaxException {
        return reader.readDouble();
    }

    @Override
    Dynamic2CommandExceptionType tooLow() {
        return CommandSyntaxException.BUILT_IN_EXCEPTIONS.doubleTooLow();
    }

    @Override
    Dynamic2CommandExceptionType tooHigh() {
        return CommandSyntaxException.BUILT_IN_EXCEPTIONS.doubleTooHigh();
    }
}
