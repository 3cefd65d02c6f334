// Stand-in for Minecraft (net.minecraft.entity.mob.HoglinEntity), intermediary names as the mod uses them.
package net.minecraft;

/** Stand-in for net.minecraft.entity.mob.HoglinEntity. */
public class class_4760 extends class_1308 {
    public class_4760(class_1937 world) {
        super(world);
    }
}
