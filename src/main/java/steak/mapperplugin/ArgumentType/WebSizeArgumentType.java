/*
 * Brigadier argument that reads one browser offset word and returns exactly the text typed. It
 * reads a run of number characters, then a run of letters taken as the unit, and keeps the word
 * only when the unit is px or v and the number is finite.
 */
package steak.mapperplugin.ArgumentType;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;

import java.util.Arrays;
import java.util.Collection;

import net.minecraft.class_2168;
import net.minecraft.class_2561;

/**
 * A browser offset as BrowserScreen reads it: a number followed by "px" (pixels) or "v" (half
 * percent of the window axis), e.g. "12px" or "-30v". The value is the text as typed.
 */
public class WebSizeArgumentType implements ArgumentType<String> {
    private static final Collection<String> EXAMPLES = Arrays.asList("0px", "12px", "30v", "-2.5v");
    public static final DynamicCommandExceptionType INVALID_EXCEPTION = new DynamicCommandExceptionType(size -> class_2561.method_43469("argument.mapperplugin.web_size.invalid", size));

    public static WebSizeArgumentType webSize() { return new WebSizeArgumentType(); }

    public static String getWebSize(CommandContext<class_2168> context, String val) {
        return context.getArgument(val, String.class);
    }

    @Override
    public String parse(StringReader reader) throws CommandSyntaxException {
        // Every substring below is cut from start, so the value is never normalised: "-2.5v" stays
        // "-2.5v".
        int start = reader.getCursor();
        while (reader.canRead() && StringReader.isAllowedNumber(reader.peek())) reader.skip();
        String number = reader.getString().substring(start, reader.getCursor());
        while (reader.canRead() && Character.isLetter(reader.peek())) reader.skip();
        String size = reader.getString().substring(start, reader.getCursor());
        // The unit is whatever letters follow the number. "12px" gives number "12" and unit "px";
        // "12em" gives unit "em" and fails; "px" alone gives an empty number and fails in
        // isFiniteNumber.
        String unit = size.substring(number.length());
        if ((unit.equals("px") || unit.equals("v")) && isFiniteNumber(number)) return size;
        // The whole word is quoted in the error, up to the next space.
        while (reader.canRead() && reader.peek() != ' ') reader.skip();
        String typed = reader.getString().substring(start, reader.getCursor());
        // The cursor goes back to start so the error marks the beginning of the word, not where
        // reading stopped.
        reader.setCursor(start);
        throw INVALID_EXCEPTION.createWithContext(reader, typed);
    }

    private static boolean isFiniteNumber(String number) {
        // An empty run, or one such as "-" or "1.2.3" that Double.parseDouble refuses, is not a
        // number. A digit run too long for a double parses as infinity and is refused too.
        if (number.isEmpty()) return false;
        try {
            return Double.isFinite(Double.parseDouble(number));
        } catch (NumberFormatException e) {
            return false;
        }
    }

    @Override
    public Collection<String> getExamples() {
        return EXAMPLES;
    }
}
