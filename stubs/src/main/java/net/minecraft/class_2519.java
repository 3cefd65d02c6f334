// Stand-in for Minecraft (net.minecraft.nbt.NbtString), intermediary names as the mod uses them.
package net.minecraft;

public record class_2519(String value) implements class_2520 {
    public static class_2519 method_23256(String value) { return new class_2519(value); } // of

    public String method_10714() { return value; }
    public class_2520 copy() { return this; }

    @Override
    public String toString() {
        return '"' + value.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
    }
}
