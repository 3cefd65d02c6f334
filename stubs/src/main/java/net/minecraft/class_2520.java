// Stand-in for Minecraft (net.minecraft.nbt.NbtElement), intermediary names as the mod uses them.
package net.minecraft;

/** An NBT value; toString() gives its SNBT form, which class_2522 reads back. */
public interface class_2520 {
    /** The value as plain text (a string without quotes). */
    String method_10714(); // asString

    class_2520 copy();
}
