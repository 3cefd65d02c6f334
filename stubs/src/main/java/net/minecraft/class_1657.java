// Stand-in for Minecraft (net.minecraft.entity.player.PlayerEntity), intermediary names as the mod uses them.
package net.minecraft;

import com.mojang.authlib.GameProfile;

/** Stand-in for net.minecraft.entity.player.PlayerEntity: a game profile and an inventory. */
public class class_1657 extends class_1309 {
    private final GameProfile profile;
    private final class_1661 inventory = new class_1661(this);

    public class_1657(class_1937 world, GameProfile profile) {
        super(class_1299.PLAYER, world);
        this.profile = profile;
        this.uuid = profile.getId();
        class_9296.remember(profile);
    }

    public GameProfile method_7334() { return profile; } // getGameProfile

    public class_1661 method_31548() { return inventory; } // getInventory

    /**
     * The stack behind a command slot number: hotbar.N and inventory.N are inventory slots 0-35,
     * weapon.mainhand (98) the selected one, weapon.offhand (99) 40, armor.feet to armor.head
     * (100-103) 36-39; any other number an empty stack.
     */
    public class_5630 method_32318(int slot) { // getStackReference
        return () -> inventory.method_5438(slot < class_1661.MAIN_SIZE ? slot
                : slot == 98 ? inventory.field_7545 : slot == 99 ? 40 : slot >= 100 && slot <= 103 ? slot - 64 : -1);
    }

    /** Puts the stack into the inventory; false if it did not all fit. */
    public boolean method_7270(class_1799 stack) { // giveItemStack
        return inventory.insertStack(stack);
    }

    @Override
    public class_1799 getMainHandStack() { return inventory.method_7391(); }

    /** Shows a message in the chat (or the action bar when overlay); a player with no screen shows nothing. */
    public void method_7353(class_2561 message, boolean overlay) { } // sendMessage

    @Override
    public void method_43496(class_2561 message) { method_7353(message, false); }

    @Override
    public class_2561 method_5477() { return class_2561.method_43470(profile.getName()); }

    @Override
    public String method_5820() { return profile.getName(); }

    @Override
    public boolean method_5863() { return !method_7325() && super.method_5863(); }

    @Override
    public float getStandingEyeHeight() {
        return switch (getPose()) {
            case CROUCHING -> 1.27F;
            case SWIMMING, FALL_FLYING, SPIN_ATTACK -> 0.4F;
            case SLEEPING -> 0.2F;
            default -> 1.62F;
        };
    }

    @Override
    public float getHeight() {
        return switch (getPose()) {
            case CROUCHING -> 1.5F;
            case SWIMMING, FALL_FLYING, SPIN_ATTACK -> 0.6F;
            case SLEEPING, DYING -> 0.2F;
            default -> 1.8F;
        };
    }
}
