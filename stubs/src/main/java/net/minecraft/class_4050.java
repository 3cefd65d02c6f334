// Stand-in for Minecraft (net.minecraft.entity.EntityPose), intermediary names as the mod uses them.
package net.minecraft;

/** Stand-in for net.minecraft.entity.EntityPose (constants under their Yarn names, in vanilla order). */
public enum class_4050 {
    STANDING(0),
    FALL_FLYING(1),
    SLEEPING(2),
    SWIMMING(3),
    SPIN_ATTACK(4),
    CROUCHING(5),
    LONG_JUMPING(6),
    DYING(7),
    CROAKING(8),
    USING_TONGUE(9),
    SITTING(10),
    ROARING(11),
    SNIFFING(12),
    EMERGING(13),
    DIGGING(14),
    SLIDING(15),
    SHOOTING(16),
    INHALING(17);

    private final int index;

    class_4050(int index) {
        this.index = index;
    }

    public int method_56081() { // getIndex
        return index;
    }
}
