// Stand-in for Minecraft (net.minecraft.command.EntityDataObject), intermediary names as the mod uses them.
package net.minecraft;

/** The NBT of an entity as /data sees it. */
public class class_3169 {
    private final class_1297 field_13801; // entity

    public class_3169(class_1297 entity) {
        this.field_13801 = entity;
    }
}
