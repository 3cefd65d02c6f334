/*
 * Turns brace-delimited command text into a CommandBlockEntry, and prepares multi-line text for
 * that parsing. parse reads text of the form '{ cmd; cmd }' from a Brigadier StringReader,
 * splitting only on semicolons at the outer brace level, and checks each piece with
 * CommandArgumentType.command(). resolveBlockLines works on raw lines beforehand. It marks every
 * line inside a brace block with a trailing backslash, so the block can be treated as one
 * continued line.
 */
package steak.mapperplugin.CommandBlock;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;

import java.util.ArrayList;
import java.util.List;

import steak.mapperplugin.ArgumentType.CommandArgumentType;

public class StringCommandBlockReader
{
    private final StringReader reader;
    private static final DynamicCommandExceptionType PARSE_EXCEPTION = CommandSyntaxException.BUILT_IN_EXCEPTIONS.dispatcherParseException();
    public StringCommandBlockReader(StringReader reader)
    {
        this.reader = reader;
    }
    public static CommandBlockEntry parse(StringReader reader) throws CommandSyntaxException
    {
        StringCommandBlockReader parser = new StringCommandBlockReader(reader);
        return parser.parseBlockEntry();
    }

    private CommandBlockEntry parseBlockEntry() throws CommandSyntaxException
    {
        // The entry comes back with DUMMY type, which executeTask does not register until
        // signature sets another type.
        CommandBlockEntry entry = CommandBlockEntry.empty();
        this.reader.skipWhitespace();
        this.reader.expect('{');

        StringBuilder stringBuilder = new StringBuilder();
        // Depth starts at 1 for the brace just consumed; nested braces, and any semicolons inside
        // them, are copied into the current command text.
        int bracketDepth = 1;

        while (this.reader.canRead() && bracketDepth > 0) {
            char c = this.reader.read();

            if (c == '{') {
                bracketDepth++;
            }
            else if (c == '}') {
                bracketDepth--;
            }

            // Example: '{a; b {c; d}}' yields the commands 'a' and 'b {c; d}'.
            boolean isOuterSemicolon = c == ';' && bracketDepth == 1;

            boolean isOuterClosingBrace = c == '}' && bracketDepth == 0;

            if (isOuterSemicolon || isOuterClosingBrace) {

                String command = stringBuilder.toString().trim();
                // An empty piece before ';' is an error, as in '{a;;b}', but an empty piece before
                // the final '}' is allowed, so '{}' and '{a;}' both parse.
                if (!command.isEmpty()) {
                    String parsedCommandLine = CommandArgumentType.command().parse(new StringReader(command));
                    entry.addCommandLine(parsedCommandLine);
                } else if (isOuterSemicolon) {
                    throw PARSE_EXCEPTION.create("Empty command at: " + this.reader.getCursor());
                }
                stringBuilder.setLength(0);
            }
            else {
                stringBuilder.append(c);
            }
        }

        // Input that ends before depth returns to 0 fails here; on success the reader is left just
        // after the closing brace.
        if (bracketDepth != 0) {
            throw PARSE_EXCEPTION.create("Unclosed brackets");
        }
        return entry;
    }
    /**
     * Joins the lines of each brace block into backslash-continued lines, starting at a line that opens a block.
     *
     * @param origin The lines to process.
     * @return The processed lines, with the lines inside each block marked as continuations.
     */
    public static List<String> resolveBlockLines(List<String> origin)
    {
        List<String> processed = new ArrayList<>();
        for (int i = 0; i < origin.size(); i++)
        {
            String line = origin.get(i);
            // Lines already ending in a backslash are passed through untouched and never start a
            // block.
            if (line.endsWith("\\"))
            {
                processed.add(line);
                continue;
            }
            String current = cleanString(line.trim());
            // A line starts a block when its cleaned text ends with '{', or ends with ';' and
            // contains a '{' anywhere.
            if (!(current.endsWith("{") || (current.endsWith(";") && current.matches(".*\\{.*"))))
            {
                processed.add(line);
                continue;
            }
            // Counting starts at 1 whatever the opening line holds; following lines are consumed
            // until their braces bring the level to 0 or the input runs out, and in the latter
            // case the last line keeps its backslash.
            int braceLevel = 1;
            int j = i +1;
            List<String> cache = new ArrayList<>();
            while (j < origin.size() && braceLevel > 0)
            {
                String nextLine = cleanString(origin.get(j).trim());
                for (int k = 0; k < nextLine.length(); k++) {
                    char c = nextLine.charAt(k);
                    if (c == '{') {
                        braceLevel++;
                    } else if (c == '}') {
                        braceLevel--;
                    }
                }
                // Each consumed line loses one trailing backslash and gets a new one, unless it
                // closes the block.
                cache.add(nextLine + (braceLevel <= 0 ? "" : "\\"));
                j++;
            }
            // Example: 'run {', 'say a;', '}' becomes 'run {\', 'say a;\', '}'.
            processed.add(current + "\\");
            processed.addAll(cache);
            // Setting i to j - 1 lets the loop's i++ resume at the first unconsumed line.
            i = j - 1;
        }
        return processed;
    }

    private static String cleanString(String string)
    {
        // At most one trailing backslash is removed; an empty string is returned at once because
        // it has no last character.
        if (string.isEmpty()) return string;
        int endIndex = string.length();
        if (string.charAt(endIndex -1) == '\\')
        {
            endIndex --;
        }
        return string.substring(0,endIndex);
    }
}
