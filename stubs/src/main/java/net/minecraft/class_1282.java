// Stand-in for Minecraft (net.minecraft.entity.damage.DamageSource), intermediary names as the mod uses them.
package net.minecraft;

/** Stand-in for net.minecraft.entity.damage.DamageSource: a damage kind with its direct source and attacker. */
public class class_1282 {
    private final String name;
    private final class_1297 source;

    public class_1282(String name, class_1297 source, class_1297 attacker) {
        this.name = name;
        this.source = source;
    }

    @Override
    public String toString() {
        return "DamageSource (" + name + ")";
    }
}
