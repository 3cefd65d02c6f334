// Stand-in for Minecraft (net.minecraft.entity.mob.MobEntity), intermediary names as the mod uses them.
package net.minecraft;

/** Stand-in for net.minecraft.entity.mob.MobEntity: a living entity with a target and a navigation. */
public class class_1308 extends class_1309 {
    protected final class_1408 navigation;
    private class_1309 target;

    public class_1308(class_1937 world) {
        this(null, world);
    }

    public class_1308(class_1299<? extends class_1308> type, class_1937 world) {
        super(type, world);
        this.navigation = new class_1408(this);
        setAttributeBaseValue(class_5134.GENERIC_MOVEMENT_SPEED, 0.25);
    }

    public class_1408 method_5942() { return navigation; } // getNavigation

    public class_1309 method_5968() { return target; } // getTarget

    public void method_5980(class_1309 target) { this.target = target; } // setTarget

    @Override
    public void tick() {
        super.tick();
        navigation.tick();
    }
}
