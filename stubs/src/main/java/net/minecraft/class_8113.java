// Stand-in for Minecraft (net.minecraft.entity.decoration.DisplayEntity), intermediary names as the mod uses them.
package net.minecraft;

/** Stand-in for net.minecraft.entity.decoration.DisplayEntity. */
public abstract class class_8113 extends class_1297 {
    protected class_8113(class_1937 world) {
        super(world);
    }
}
