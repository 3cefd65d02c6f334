// Stand-in for Minecraft (net.minecraft.nbt.StringNbtReader): reads SNBT text into NBT.
package net.minecraft;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

public class class_2522 {
    private static final SimpleCommandExceptionType EXPECTED_VALUE = new SimpleCommandExceptionType(() -> "Expected value");
    private static final SimpleCommandExceptionType EXPECTED_COMPOUND = new SimpleCommandExceptionType(() -> "Expected compound");
    private final StringReader reader;

    public class_2522(StringReader reader) {
        this.reader = reader;
    }

    /** Reads a whole compound; text that is no compound gives an IllegalArgumentException. */
    public static class_2487 parse(String snbt) {
        // Text left after the closing brace is not checked for, so trailing data is ignored, while
        // vanilla's parse throws on it.
        try {
            return new class_2522(new StringReader(snbt)).readCompound();
        } catch (CommandSyntaxException e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
    }

    public class_2487 readCompound() throws CommandSyntaxException {
        reader.skipWhitespace();
        if (!reader.canRead() || reader.peek() != '{') throw EXPECTED_COMPOUND.createWithContext(reader);
        return (class_2487) readValue();
    }

    public class_2520 readValue() throws CommandSyntaxException {
        reader.skipWhitespace();
        if (!reader.canRead()) throw EXPECTED_VALUE.createWithContext(reader);
        char c = reader.peek();
        if (c == '{') {
            reader.skip();
            class_2487 compound = new class_2487();
            reader.skipWhitespace();
            while (reader.canRead() && reader.peek() != '}') {
                reader.skipWhitespace();
                String key = reader.readString();
                reader.skipWhitespace();
                reader.expect(':');
                compound.method_10566(key, readValue());
                reader.skipWhitespace();
                // The comma is optional here, so {a:1 b:2} parses; vanilla requires a comma
                // between entries.
                if (reader.canRead() && reader.peek() == ',') reader.skip();
                reader.skipWhitespace();
            }
            reader.expect('}');
            return compound;
        }
        // Lists may mix element types here, and typed arrays such as [I;1,2] fail with Expected
        // value; vanilla rejects mixed lists and reads typed arrays.
        if (c == '[') {
            reader.skip();
            class_2499 list = new class_2499();
            reader.skipWhitespace();
            while (reader.canRead() && reader.peek() != ']') {
                list.add(readValue());
                reader.skipWhitespace();
                if (reader.canRead() && reader.peek() == ',') reader.skip();
                reader.skipWhitespace();
            }
            reader.expect(']');
            return list;
        }
        if (StringReader.isQuotedStringStart(c)) return new class_2519(reader.readQuotedString());
        String token = reader.readUnquotedString();
        if (token.isEmpty()) throw EXPECTED_VALUE.createWithContext(reader);
        return token(token);
    }

    private static class_2520 token(String token) {
        if (token.equals("true")) return new class_2497(1, "b");
        if (token.equals("false")) return new class_2497(0, "b");
        try {
            char last = Character.toLowerCase(token.charAt(token.length() - 1));
            String digits = token.substring(0, token.length() - 1);
            switch (last) {
                case 'b': return new class_2497(Byte.parseByte(digits), "b");
                case 's': return new class_2497(Short.parseShort(digits), "s");
                case 'l': return new class_2497(Long.parseLong(digits), "L");
                case 'f': return class_2494.method_23244(Float.parseFloat(digits));
                case 'd': return class_2489.method_23241(Double.parseDouble(digits));
                default:
                    if (token.matches("-?\\d+")) return class_2497.of(Integer.parseInt(token));
                    if (token.matches("-?\\d*\\.\\d+(e-?\\d+)?")) return class_2489.method_23241(Double.parseDouble(token));
            }
        } catch (NumberFormatException ignored) {
            // not a number: a plain string
        }
        return new class_2519(token);
    }
}
