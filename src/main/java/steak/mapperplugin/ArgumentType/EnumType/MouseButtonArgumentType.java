/*
 * Argument for one of three mouse buttons, parsed through class_7485 with a codec built from the
 * enum's values. button() returns a new instance each call. getButton reads the parsed constant
 * back from a context by the argument's name.
 */
package steak.mapperplugin.ArgumentType.EnumType;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.serialization.Codec;

import net.minecraft.class_2168;
import net.minecraft.class_3542;
import net.minecraft.class_7485;

public class MouseButtonArgumentType extends class_7485<MouseButtonArgumentType.Enum> {
    public MouseButtonArgumentType() {super(Enum.CODEC, Enum::values);}

    public static MouseButtonArgumentType button() { return new MouseButtonArgumentType(); }

    public static Enum getButton(CommandContext<class_2168> context, String val) {
        return context.getArgument(val, Enum.class);
    }
    @Override public Enum parse(StringReader reader) throws CommandSyntaxException {
        return super.method_44091(reader);
    }

    public enum Enum implements class_3542 {
        LEFT_CLICK, MIDDLE_CLICK, RIGHT_CLICK;

        private static final Codec<Enum> CODEC = class_3542.method_28140(Enum::values);

        /**
         * Returns the name in lowercase, so LEFT_CLICK gives "left_click" and RIGHT_CLICK gives
         * "right_click".
         */
        public String method_15434() { return this.name().toLowerCase(); }
    }
}
