// Stand-in for Minecraft (net.minecraft.entity.LivingEntity), intermediary names as the mod uses them.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for net.minecraft.entity.LivingEntity: health, head and body yaw, attributes, main hand. */
public class class_1309 extends class_1297 {
    public float field_6220; // prevBodyYaw
    public float field_6283; // bodyYaw
    public float field_6259; // prevHeadYaw
    public float field_6241; // headYaw
    private float health;
    private float lastDamageTaken;
    private class_1799 mainHandStack = class_1799.field_8037;
    private final Map<class_6880<class_1320>, Double> attributes = new HashMap<>();

    public class_1309(class_1937 world) {
        this(null, world);
    }

    public class_1309(class_1299<?> type, class_1937 world) {
        super(type, world);
        class_5132.class_5133 defaults = method_26827();
        attributes.putAll(defaults.method_26866().values());
        this.health = method_6063();
    }

    /** The attributes every living entity starts with. */
    public static class_5132.class_5133 method_26827() { // createLivingAttributes
        return class_5132.method_26861().method_26868(class_5134.field_23716, 20.0).method_26868(class_5134.field_23719, 0.7);
    }

    /** The base value of an attribute (its default when this entity has none set). */
    public double method_45325(class_6880<class_1320> attribute) { // getAttributeBaseValue
        return attributes.getOrDefault(attribute, attribute.comp_349().method_6169());
    }

    public void setAttributeBaseValue(class_6880<class_1320> attribute, double value) {
        attributes.put(attribute, attribute.comp_349().method_6165(value));
    }

    public float method_6063() { return (float) method_45325(class_5134.field_23716); } // getMaxHealth

    public float method_6032() { return health; } // getHealth

    public void method_6033(float health) { this.health = class_3532.method_15363(health, 0.0F, method_6063()); } // setHealth

    public boolean method_29504() { return health <= 0.0F; } // isDead

    @Override
    public boolean method_5805() { return !method_31481() && health > 0.0F; }

    @Override
    public boolean method_5863() { return !method_31481(); }

    /** Whether this entity may pick target as a target (not a spectator, and alive). */
    public boolean method_18395(class_1309 target) { // canTarget
        return target.method_5805() && !target.method_7325();
    }

    public float method_55693() { return 1.0F; } // getScale

    public class_1799 method_6047() { return mainHandStack; } // getMainHandStack

    public void setMainHandStack(class_1799 stack) { this.mainHandStack = stack; }

    @Override
    public class_1799 method_59958() { return method_6047(); }

    /** Takes amount off the health, unless still invulnerable from a bigger recent hit. */
    @Override
    public boolean method_5643(class_1282 source, float amount) {
        if (!method_5805()) return false;
        if (field_6008 > 10) {
            if (amount <= lastDamageTaken) return false;
            method_6074(source, amount - lastDamageTaken);
        } else {
            method_6074(source, amount);
            field_6008 = 20;
        }
        lastDamageTaken = amount;
        if (health <= 0.0F) method_31745(class_1297.class_5529.field_26998);
        return true;
    }

    protected void method_6074(class_1282 source, float amount) { // applyDamage
        method_6033(health - amount);
    }

    public void method_6043() { // jump
        method_18800(method_18798().field_1352, 0.42, method_18798().field_1350);
        method_24830(false);
    }

    @Override
    public float method_5791() { return field_6241; }

    @Override
    public void method_5847(float headYaw) { this.field_6241 = headYaw; }

    @Override
    public void method_5636(float bodyYaw) { this.field_6283 = bodyYaw; }

    @Override
    public void method_5773() {
        field_6220 = field_6283;
        field_6259 = field_6241;
        super.method_5773();
    }
}
