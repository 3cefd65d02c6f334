// Stand-in for Minecraft (net.minecraft.command.argument.TimeArgumentType), intermediary names as the mod uses them.
package net.minecraft;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.Dynamic2CommandExceptionType;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

/** A time in ticks, typed as 20, 20t, 1s or 1d. */
public class class_2245 implements ArgumentType<Integer> {
    private static final SimpleCommandExceptionType INVALID_UNIT = new SimpleCommandExceptionType(class_2561.method_43471("argument.time.invalid_unit"));
    private static final Dynamic2CommandExceptionType TOO_LOW = new Dynamic2CommandExceptionType((value, min) -> class_2561.method_54159("argument.time.tick_count_too_low", min, value));
    private final int minimum;

    private class_2245(int minimum) {
        this.minimum = minimum;
    }

    public static class_2245 method_48287(int minimum) { return new class_2245(minimum); } // time

    /**
     * Suggests no units and lists no examples, as Brigadier's defaults do, unlike Minecraft, which
     * suggests d, s and t after the number.
     */
    @Override
    public Integer parse(StringReader reader) throws CommandSyntaxException {
        float amount = reader.readFloat();
        String unit = reader.readUnquotedString();
        int factor = switch (unit) {
            case "", "t" -> 1;
            case "s" -> 20;
            case "d" -> 24000;
            default -> throw INVALID_UNIT.createWithContext(reader);
        };
        int ticks = Math.round(amount * factor);
        if (ticks < minimum) throw TOO_LOW.createWithContext(reader, ticks, minimum);
        return ticks;
    }
}
