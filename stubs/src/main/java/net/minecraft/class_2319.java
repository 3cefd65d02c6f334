// Stand-in for Minecraft (net.minecraft.command.argument.serialize.ConstantArgumentSerializer), intermediary names as the mod uses them.
package net.minecraft;

import java.util.function.Supplier;

import com.mojang.brigadier.arguments.ArgumentType;

public record class_2319<A extends ArgumentType<?>>(Supplier<A> typeSupplier) {
    public static <A extends ArgumentType<?>> class_2319<A> method_41999(Supplier<A> typeSupplier) { return new class_2319<>(typeSupplier); } // of
}
