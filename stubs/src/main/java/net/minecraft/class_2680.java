// Stand-in for Minecraft (net.minecraft.block.BlockState), intermediary names as the mod uses them.
package net.minecraft;

/** Stand-in for net.minecraft.block.BlockState: a block id and whether it is a solid full cube. */
public class class_2680 extends class_4970.class_4971 {
    public static final class_2680 AIR = new class_2680(class_2960.method_60656("air"), false);

    public class_2680(class_2960 id, boolean solid) {
        super(id, solid);
    }
}
