/*
 * Argument for EasingFunctions.EaseType, reusing that enum's own CODEC and values with class_7485.
 * parse returns the constant produced by method_44091, and getEasing reads it back from a context
 * by argument name. easing() returns a new instance on each call.
 */
package steak.mapperplugin.ArgumentType.EnumType;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.class_2168;
import net.minecraft.class_7485;

import steak.mapperplugin.Utils.EasingFunctions;

public class EaseTypeArgumentType extends class_7485<EasingFunctions.EaseType> {
    public EaseTypeArgumentType() { super(EasingFunctions.EaseType.CODEC, EasingFunctions.EaseType::values); }

    public static EaseTypeArgumentType easing() { return new EaseTypeArgumentType(); }

    public static EasingFunctions.EaseType getEasing(CommandContext<class_2168> context, String val) {
        return context.getArgument(val, EasingFunctions.EaseType.class);
    }
    @Override public EasingFunctions.EaseType parse(StringReader reader) throws CommandSyntaxException {
        return super.method_44091(reader);
    }

}
