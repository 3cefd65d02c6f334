// Stand-in for Minecraft (net.minecraft.command.argument.Vec2ArgumentType), intermediary names as the mod uses them.
package net.minecraft;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

/** Two horizontal coordinates, x and z. */
public class class_2274 implements ArgumentType<class_2267> {
    private final boolean centerIntegers;

    private class_2274(boolean centerIntegers) {
        this.centerIntegers = centerIntegers;
    }

    public static class_2274 method_35802(boolean centerIntegers) { return new class_2274(centerIntegers); } // vec2

    public static class_241 method_9724(CommandContext<class_2168> context, String name) { // getVec2
        class_243 pos = context.getArgument(name, class_2267.class).method_9708(context.getSource());
        return new class_241((float) pos.field_1352, (float) pos.field_1350);
    }

    /**
     * Suggests no coordinates, as Brigadier's default does, unlike Minecraft, which suggests
     * positions from the command source.
     */
    @Override
    public class_2267 parse(StringReader reader) throws CommandSyntaxException {
        return class_2267.parse2(reader, centerIntegers);
    }
}
