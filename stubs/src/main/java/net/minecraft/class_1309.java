// Stand-in for Minecraft (net.minecraft.entity.LivingEntity), intermediary names as the mod uses them.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for net.minecraft.entity.LivingEntity: health, head and body yaw, attributes, main hand. */
public class class_1309 extends class_1297 {
    public float field_6220; // prevBodyYaw
    public float bodyYaw;
    private float health;
    private float lastDamageTaken;
    private class_1799 mainHandStack = class_1799.field_8037;
    private final Map<class_6880<class_1320>, Double> attributes = new HashMap<>();

    public class_1309(class_1299<?> type, class_1937 world) {
        super(type, world);
        class_5132.class_5133 defaults = createLivingAttributes();
        attributes.putAll(defaults.build().values());
        this.health = getMaxHealth();
    }

    /** The attributes every living entity starts with. */
    public static class_5132.class_5133 createLivingAttributes() {
        return class_5132.builder().method_26868(class_5134.GENERIC_MAX_HEALTH, 20.0).method_26868(class_5134.GENERIC_MOVEMENT_SPEED, 0.7);
    }

    /** The base value of an attribute (its default when this entity has none set). */
    public double getAttributeBaseValue(class_6880<class_1320> attribute) {
        return attributes.getOrDefault(attribute, attribute.comp_349().getDefaultValue());
    }

    public void setAttributeBaseValue(class_6880<class_1320> attribute, double value) {
        attributes.put(attribute, attribute.comp_349().clamp(value));
    }

    public float getMaxHealth() { return (float) getAttributeBaseValue(class_5134.GENERIC_MAX_HEALTH); }

    public void setHealth(float health) { this.health = class_3532.method_15363(health, 0.0F, getMaxHealth()); }

    @Override
    public boolean method_5805() { return !isRemoved() && health > 0.0F; }

    @Override
    public boolean method_5863() { return !isRemoved(); }

    /** Whether this entity may pick target as a target (not a spectator, and alive). */
    public boolean method_18395(class_1309 target) { // canTarget
        return target.method_5805() && !target.method_7325();
    }

    public float method_55693() { return 1.0F; } // getScale

    public class_1799 getMainHandStack() { return mainHandStack; }

    @Override
    public class_1799 method_59958() { return getMainHandStack(); }

    /** Takes amount off the health, unless still invulnerable from a bigger recent hit. */
    @Override
    public boolean method_5643(class_1282 source, float amount) {
        if (!method_5805()) return false;
        if (field_6008 > 10) {
            if (amount <= lastDamageTaken) return false;
            applyDamage(source, amount - lastDamageTaken);
        } else {
            applyDamage(source, amount);
            field_6008 = 20;
        }
        lastDamageTaken = amount;
        if (health <= 0.0F) method_31745(class_1297.class_5529.KILLED);
        return true;
    }

    protected void applyDamage(class_1282 source, float amount) {
        setHealth(health - amount);
    }

    public void method_6043() { // jump
        setVelocity(getVelocity().field_1352, 0.42, getVelocity().field_1350);
        setOnGround(false);
    }

    @Override
    public void method_5847(float headYaw) { }

    @Override
    public void method_5636(float bodyYaw) { this.bodyYaw = bodyYaw; }

    @Override
    public void tick() {
        field_6220 = bodyYaw;
        super.tick();
    }
}
