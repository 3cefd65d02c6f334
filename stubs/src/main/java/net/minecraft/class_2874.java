// Stand-in for Minecraft (net.minecraft.world.dimension.DimensionType), intermediary names as the mod uses them.
package net.minecraft;

/** Stand-in for net.minecraft.world.dimension.DimensionType (only its effects id). */
public record class_2874(class_2960 comp_655) { // effects
    public static final class_2874 OVERWORLD = new class_2874(class_2960.method_60656("overworld"));
}
