// Stand-in for Minecraft (net.minecraft.nbt.AbstractNbtNumber): int, long, byte, float and double values.
package net.minecraft;

public abstract class class_2514 implements class_2520 {
    public abstract Number number();

    public Number method_10702() { return number(); } // numberValue

    public String method_10714() { return String.valueOf(number()); }
    public class_2520 copy() { return this; }
}
