/*
 * Argument choosing one of three map generator modes, parsed by class_7485 with a codec built from
 * the enum's values. getModeType reads the chosen constant from a context by argument name.
 * fromIndex turns a numeric position back into a mode.
 */
package steak.mapperplugin.ArgumentType.EnumType;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.serialization.Codec;

import net.minecraft.class_2168;
import net.minecraft.class_3542;
import net.minecraft.class_7485;

public class MapGeneratorArgumentType extends class_7485<MapGeneratorArgumentType.Enum> {
    public MapGeneratorArgumentType() { super(Enum.CODEC, Enum::values); }

    public static MapGeneratorArgumentType modeType() { return new MapGeneratorArgumentType(); }

    public static Enum getModeType(CommandContext<class_2168> context, String val) {
        return context.getArgument(val, Enum.class);
    }
    @Override public Enum parse(StringReader reader) throws CommandSyntaxException { return super.method_44091(reader); }

    public enum Enum implements class_3542 {
        MOD_FIX_COMPRESS,
        MINECRAFT_COMMON,
        MINECRAFT_GRAYSCALE;

        private static final Codec<Enum> CODEC = class_3542.method_28140(Enum::values);

        /**
         * The index is the declaration position: 0 is MOD_FIX_COMPRESS, 1 is MINECRAFT_COMMON, 2
         * is MINECRAFT_GRAYSCALE. Any other value throws ArrayIndexOutOfBoundsException, and
         * reordering the constants changes which mode an index selects.
         */
        public static Enum fromIndex(int index) {
            return Enum.values()[index];
        }

        /**
         * Lowercase constant name, for example "minecraft_grayscale".
         */
        public String method_15434() {return this.name().toLowerCase();}
    }
}
