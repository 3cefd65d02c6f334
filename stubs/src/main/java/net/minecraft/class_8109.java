// Stand-in for Minecraft (net.minecraft.entity.damage.DamageSources), intermediary names as the mod uses them.
package net.minecraft;

/** Stand-in for net.minecraft.entity.damage.DamageSources: makes the damage sources of a world. */
public class class_8109 {
    public class_1282 method_48812(class_1309 attacker) { // mobAttack
        return new class_1282("mob", attacker, attacker);
    }
}
