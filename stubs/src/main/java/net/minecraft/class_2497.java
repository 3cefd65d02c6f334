// Stand-in for Minecraft (net.minecraft.nbt.NbtInt): also stands for bytes and longs, with their SNBT suffix.
package net.minecraft;

public final class class_2497 extends class_2514 {
    private final long value;
    private final String suffix;

    class_2497(long value, String suffix) { this.value = value; this.suffix = suffix; }

    public static class_2497 of(int value) { return new class_2497(value, ""); }

    public Number number() { return suffix.equals("L") ? (Number) value : (Number) (int) value; }
    @Override public String toString() { return value + suffix; }
}
