/*
 * Argument for direction names, parsed through class_7485 with a codec built from the enum's
 * values. Some constants are groups of other constants, and getBasicChild expands any constant
 * into the plain directions it covers. getDirection reads the parsed constant back from a context
 * by argument name.
 */
package steak.mapperplugin.ArgumentType.EnumType;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2168;
import net.minecraft.class_3542;
import net.minecraft.class_7485;

public class DirectionArgumentType extends class_7485<DirectionArgumentType.Enum> {
    public DirectionArgumentType() {
        super(Enum.CODEC, Enum::values);
    }

    public static DirectionArgumentType direction() { return new DirectionArgumentType(); }

    public static Enum getDirection(CommandContext<class_2168> context, String val) {
        return context.getArgument(val, Enum.class);
    }
    @Override public Enum parse(StringReader reader) throws CommandSyntaxException {
        return super.method_44091(reader);
    }

    /**
     * Group constants come after the constants they list, because an enum constant's arguments may
     * only name constants declared before it.
     */
    public enum Enum implements class_3542 {
        TOP, GROUND, EAST, SOUTH, WEST, NORTH,
        HORIZONTAL(EAST, SOUTH, WEST, NORTH),
        VERTICAL(TOP, GROUND),
        ALL(HORIZONTAL, VERTICAL);

        private static final Codec<Enum> CODEC = class_3542.method_28140(Enum::values);

        private final Enum[] child;

        Enum(Enum... child) { this.child = child; }

        public Enum[] getChild() { return child; }

        /**
         * A constant with no children returns just itself; a group joins its children's expansions
         * in order. ALL gives EAST, SOUTH, WEST, NORTH from HORIZONTAL, then TOP, GROUND from
         * VERTICAL, six entries.
         */
        public List<Enum> getBasicChild() {
            List<Enum> list = new ArrayList<>();
            if (this.child.length == 0) list.add(this);
            else for (Enum direction : this.getChild()) list.addAll(direction.getBasicChild());
            return list;
        }
        /**
         * Returns the constant's name in lowercase, for example HORIZONTAL gives "horizontal".
         */
        public String method_15434() { return this.name().toLowerCase(); }
    }
}
