package steak.mapperplugin.ArgumentType;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import net.minecraft.class_2168;
import net.minecraft.class_2267;
import net.minecraft.class_2277;

/**
 * One or more positions typed one after another up to the end of the input, each read as
 * class_2277 reads one. The positions stay unresolved until the caller resolves them against its
 * source, so this argument can only come last in its command.
 */
public class Vec3dListArgumentType implements ArgumentType<List<class_2267>> {
    private static final Collection<String> EXAMPLES = Arrays.asList("0 0 0", "~ ~ ~ ~1 ~ ~1", "^ ^ ^1 ^ ^ ^2 0 64 0");

    public static Vec3dListArgumentType vec3dList() { return new Vec3dListArgumentType(); }

    @SuppressWarnings("unchecked")
    public static List<class_2267> getVec3dList(CommandContext<class_2168> context, String val) {
        return (List<class_2267>) context.getArgument(val, List.class);
    }

    @Override
    public List<class_2267> parse(StringReader reader) throws CommandSyntaxException {
        class_2277 vec3 = class_2277.method_9737();
        List<class_2267> list = new ArrayList<>();
        list.add(vec3.parse(reader));
        // A single space separates two positions; anything else after a position is left for
        // the position parser to refuse.
        while (reader.canRead() && reader.peek() == ' ' && reader.canRead(2)) {
            reader.skip();
            list.add(vec3.parse(reader));
        }
        return list;
    }

    @Override
    public Collection<String> getExamples() {
        return EXAMPLES;
    }
}
