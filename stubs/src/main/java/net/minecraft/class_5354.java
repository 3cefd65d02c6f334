// Stand-in for Minecraft (net.minecraft.entity.mob.Angerable), intermediary names as the mod uses them.
package net.minecraft;

import java.util.UUID;

/** Stand-in for net.minecraft.entity.mob.Angerable: a mob that stays angry at someone for a time. */
public interface class_5354 {
    void method_29514(int angerTime); // setAngerTime

    void method_29513(UUID angryAt); // setAngryAt
}
