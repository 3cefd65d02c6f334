// Stand-in for Minecraft (net.minecraft.entity.mob.Angerable), intermediary names as the mod uses them.
package net.minecraft;

import java.util.UUID;

/** Stand-in for net.minecraft.entity.mob.Angerable: a mob that stays angry at someone for a time. */
public interface class_5354 {
    int getAngerTime();

    void method_29514(int angerTime); // setAngerTime

    UUID getAngryAt();

    void method_29513(UUID angryAt); // setAngryAt

    void method_5980(class_1309 target); // setTarget

    boolean method_18395(class_1309 target); // canTarget
}
