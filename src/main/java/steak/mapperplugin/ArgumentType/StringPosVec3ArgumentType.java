package steak.mapperplugin.ArgumentType;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import java.util.Arrays;
import java.util.Collection;

import net.minecraft.class_2168;
import net.minecraft.class_2561;

/**
 * Camera position kept as text "x y z", resolved later on the client by CameraUtil.clVec. The
 * three coordinates are all absolute, all ~ relative or all ^ local. Each is written back in full
 * ("~" becomes "~0.0", "5" becomes "5.0"), the form clVec reads.
 */
public class StringPosVec3ArgumentType implements ArgumentType<String> {
    private static final Collection<String> EXAMPLES = Arrays.asList("0 64 0", "~ ~2 ~", "^ ^ ^-3", "0.5 70 -12.25");
    public static final SimpleCommandExceptionType INCOMPLETE_EXCEPTION = new SimpleCommandExceptionType(class_2561.method_43471("argument.mapperplugin.camera_vec3.incomplete"));
    public static final SimpleCommandExceptionType MIXED_EXCEPTION = new SimpleCommandExceptionType(class_2561.method_43471("argument.mapperplugin.camera_vec3.mixed"));

    public static StringPosVec3ArgumentType cameraVec3() { return new StringPosVec3ArgumentType(); }

    public static String getCameraVec3(CommandContext<class_2168> context, String val) {
        return context.getArgument(val, String.class);
    }

    @Override
    public String parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        StringBuilder result = new StringBuilder();
        // The first coordinate's prefix ('~', '^' or none) is the one the other two must share.
        char kind = prefixOf(reader);
        for (int i = 0; i < 3; i++) {
            if (i > 0) {
                if (!reader.canRead() || reader.peek() != ' ') {
                    reader.setCursor(start);
                    throw INCOMPLETE_EXCEPTION.createWithContext(reader);
                }
                reader.skip();
                result.append(' ');
            }
            if (!reader.canRead() || reader.peek() == ' ') {
                reader.setCursor(start);
                throw INCOMPLETE_EXCEPTION.createWithContext(reader);
            }
            if (prefixOf(reader) != kind) {
                int cursor = reader.getCursor();
                reader.setCursor(start);
                CommandSyntaxException exception = MIXED_EXCEPTION.createWithContext(reader);
                reader.setCursor(cursor);
                throw exception;
            }
            result.append(readCoordinate(reader, kind));
        }
        return result.toString();
    }

    /**
     * '~' or '^' when the next character is one of them, otherwise a space standing for absolute.
     */
    private static char prefixOf(StringReader reader) {
        if (reader.canRead() && (reader.peek() == '~' || reader.peek() == '^')) return reader.peek();
        return ' ';
    }

    private static String readCoordinate(StringReader reader, char kind) throws CommandSyntaxException {
        if (kind != ' ') {
            reader.skip();
            // A bare prefix means an offset of 0.
            double offset = (reader.canRead() && reader.peek() != ' ') ? readFinite(reader) : 0.0;
            return kind + Double.toString(offset);
        }
        return Double.toString(readFinite(reader));
    }

    private static double readFinite(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        double value = reader.readDouble();
        if (!Double.isFinite(value)) {
            reader.setCursor(start);
            throw CommandSyntaxException.BUILT_IN_EXCEPTIONS.readerInvalidDouble().createWithContext(reader, reader.getRemaining());
        }
        return value;
    }

    @Override
    public Collection<String> getExamples() {
        return EXAMPLES;
    }
}
