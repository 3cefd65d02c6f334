/*
 * Argument choosing between two shake kinds, POSITIONAL and ROTATIONAL, parsed through class_7485
 * with a codec built from the enum's values. getShakeType reads the parsed constant back from a
 * context by argument name.
 */
package steak.mapperplugin.ArgumentType.EnumType;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.serialization.Codec;

import net.minecraft.class_2168;
import net.minecraft.class_3542;
import net.minecraft.class_7485;

public class ShakeTypeArgumentType extends class_7485<ShakeTypeArgumentType.Enum> {
    public ShakeTypeArgumentType() {super(Enum.CODEC, Enum::values);}

    public static ShakeTypeArgumentType shakeType() { return new ShakeTypeArgumentType(); }

    public static Enum getShakeType(CommandContext<class_2168> context, String val) {
        return context.getArgument(val, Enum.class);
    }
    @Override public Enum parse(StringReader reader) throws CommandSyntaxException {
        return super.method_44091(reader);
    }

    public enum Enum implements class_3542 {
        POSITIONAL, ROTATIONAL;

        private static final Codec<Enum> CODEC = class_3542.method_28140(Enum::values);

        /**
         * Lowercase constant name: POSITIONAL gives "positional" and ROTATIONAL gives
         * "rotational".
         */
        public String method_15434() { return this.name().toLowerCase(); }
    }
}
