/*
 * Argument for nine single input actions, parsed by class_7485 with a codec built from the enum's
 * values. getOperate reads the parsed constant back from a context by argument name. Unlike the
 * permission and direction enums, these constants carry no child groups.
 */
package steak.mapperplugin.ArgumentType.EnumType;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.serialization.Codec;

import net.minecraft.class_2168;
import net.minecraft.class_3542;
import net.minecraft.class_7485;

public class InputOperateArgumentType extends class_7485<InputOperateArgumentType.Enum> {
    public InputOperateArgumentType() {super(Enum.CODEC, Enum::values);}

    public static InputOperateArgumentType operate() { return new InputOperateArgumentType(); }

    public static Enum getOperate(CommandContext<class_2168> context, String val) {
        return context.getArgument(val, Enum.class);
    }
    @Override public Enum parse(StringReader reader) throws CommandSyntaxException {
        return super.method_44091(reader);
    }

    public enum Enum implements class_3542 {
        MOVE_FORWARD, MOVE_BACKWARD, MOVE_LEFT, MOVE_RIGHT,
        SNEAK, ATTACK, USE, JUMP, DROP_ITEM;

        private static final Codec<Enum> CODEC = class_3542.method_28140(Enum::values);

        /**
         * Each constant's lowercase name, so DROP_ITEM gives "drop_item" and MOVE_LEFT gives
         * "move_left".
         */
        public String method_15434() { return this.name().toLowerCase(); }
    }
}
