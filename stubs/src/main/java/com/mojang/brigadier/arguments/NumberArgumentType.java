// Stand-in for Brigadier (com.mojang.brigadier): what the number arguments share, a value read and checked against inclusive bounds.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.Dynamic2CommandExceptionType;

abstract class NumberArgumentType<T extends Comparable<T>> implements ArgumentType<T> {
    private final T minimum;
    private final T maximum;

    NumberArgumentType(T minimum, T maximum) {
        this.minimum = minimum;
        this.maximum = maximum;
    }

    abstract T read(StringReader reader) throws CommandSyntaxException;

    abstract Dynamic2CommandExceptionType tooLow();

    abstract Dynamic2CommandExceptionType tooHigh();

    /** Out-of-range values fail with the cursor put back at the start of the number. */
    @Override
    public T parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        T result = read(reader);
        if (result.compareTo(minimum) < 0) {
            reader.setCursor(start);
            throw tooLow().createWithContext(reader, result, minimum);
        }
        if (result.compareTo(maximum) > 0) {
            reader.setCursor(start);
            throw tooHigh().createWithContext(reader, result, maximum);
        }
        return result;
    }
}
