// Stand-in for Minecraft (net.minecraft.command.argument.Vec3ArgumentType), intermediary names as the mod uses them.
package net.minecraft;

import java.util.Collection;
import java.util.List;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class class_2277 implements ArgumentType<class_2267> {
    private final boolean centerIntegers;

    public class_2277(boolean centerIntegers) {
        this.centerIntegers = centerIntegers;
    }

    public static class_2277 method_9737() { return new class_2277(true); } // vec3
    public static class_2277 method_9735(boolean centerIntegers) { return new class_2277(centerIntegers); } // vec3

    public static class_243 method_9736(CommandContext<class_2168> context, String name) { // getVec3
        return context.getArgument(name, class_2267.class).method_9708(context.getSource());
    }

    @Override
    public class_2267 parse(StringReader reader) throws CommandSyntaxException {
        return class_2267.parse3(reader, centerIntegers);
    }

    @Override
    public Collection<String> getExamples() {
        // Minecraft also lists examples with offsets and fractions, such as ^1 ^ ^-5.
        return List.of("0 0 0", "~ ~ ~", "^ ^ ^");
    }
}
