// Stand-in for Minecraft (net.minecraft.nbt.NbtFloat), intermediary names as the mod uses them.
package net.minecraft;

public final class class_2494 extends class_2514 {
    private final float value;

    private class_2494(float value) { this.value = value; }

    public static class_2494 method_23244(float value) { return new class_2494(value); } // of

    public Number number() { return value; }
    @Override public String toString() { return value + "f"; }
}
