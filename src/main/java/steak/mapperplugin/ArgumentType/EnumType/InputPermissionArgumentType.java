/*
 * Argument for input permissions, parsed through class_7485 with a codec built from the enum's
 * values. The first twenty-two constants are single permissions and the rest are groups of them.
 * getBasicChild expands a group such as ALL or MOVEMENT into its single permissions, so a caller
 * can treat a group one entry at a time.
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

public class InputPermissionArgumentType extends class_7485<InputPermissionArgumentType.Enum> {
    public InputPermissionArgumentType() { super(Enum.CODEC, Enum::values); }

    public static InputPermissionArgumentType permission() { return new InputPermissionArgumentType(); }

    public static Enum getPermission(CommandContext<class_2168> context, String val) {
        return context.getArgument(val, Enum.class);
    }

    @Override public Enum parse(StringReader reader) throws CommandSyntaxException {
        return super.method_44091(reader);
    }

    public enum Enum implements class_3542 {
        MOVE_FORWARD, MOVE_BACKWARD, MOVE_LEFT, MOVE_RIGHT, JUMP, SNEAK, SPRINT,
        ROTATION_HORIZONTAL, ROTATION_VERTICAL,
        MOUSE_ATTACK, MOUSE_USE, MOUSE_PICK_ITEM,
        PERSPECTIVE, SMOOTH_CAMERA,
        HOTBAR_KEYS, SOCIAL_INTERACTION, INVENTORY, ADVANCEMENT, SWAP_HAND,
        DROP_ITEM, CHAT, PLAYER_LIST,
        /**
         * Groups come after every constant they list, and MOVEMENT after LATERAL_MOVE, because
         * constructor arguments may only name earlier constants. ALL stays last since it names
         * other groups.
         */
        LATERAL_MOVE(MOVE_FORWARD, MOVE_BACKWARD, MOVE_LEFT, MOVE_RIGHT),
        ROTATION(ROTATION_HORIZONTAL, ROTATION_VERTICAL),
        MOVEMENT(LATERAL_MOVE, JUMP, SNEAK, SPRINT),
        MOUSE(MOUSE_ATTACK, MOUSE_USE, MOUSE_PICK_ITEM),
        ALL(MOVEMENT, ROTATION, MOUSE, PERSPECTIVE, SMOOTH_CAMERA, HOTBAR_KEYS, SOCIAL_INTERACTION, INVENTORY, ADVANCEMENT, SWAP_HAND, DROP_ITEM, CHAT, PLAYER_LIST);

        private static final Codec<Enum> CODEC = class_3542.method_28140(Enum::values);

        private final Enum[] child;

        Enum(Enum... child) { this.child = child; }

        public Enum[] getChild() { return child; }

        /**
         * Expansion is recursive and keeps order, with no removal of duplicates. MOVEMENT gives
         * the four moves, then JUMP, SNEAK and SPRINT, seven entries. ALL gives 7 + 2 + 3 plus ten
         * singles, 22 entries, each single permission exactly once.
         */
        public List<Enum> getBasicChild() {
            List<Enum> list = new ArrayList<>();
            if (this.child.length == 0) list.add(this);
            else for (Enum permission : this.getChild()) list.addAll(permission.getBasicChild());
            return list;
        }
        /**
         * Lowercase constant name, for example LATERAL_MOVE gives "lateral_move".
         */
        public String method_15434() { return this.name().toLowerCase(); }
    }
}
