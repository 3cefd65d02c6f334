// Stand-in for Minecraft (net.minecraft.entity.damage.DamageSource), intermediary names as the mod uses them.
package net.minecraft;

/** Stand-in for net.minecraft.entity.damage.DamageSource: a damage kind with its direct source and attacker. */
public class class_1282 {
    private final String name;
    private final class_1297 source;
    private final class_1297 attacker;

    public class_1282(String name, class_1297 source, class_1297 attacker) {
        this.name = name;
        this.source = source;
        this.attacker = attacker;
    }

    public String getName() { return name; }

    public class_1297 getSource() { return source; }

    public class_1297 getAttacker() { return attacker; }

    @Override
    public String toString() {
        return "DamageSource (" + name + ")";
    }
}
