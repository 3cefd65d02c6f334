// Stand-in for Minecraft (net.minecraft.client.option.GameOptions), intermediary names as the mod uses them.
package net.minecraft;

/** Stand-in for net.minecraft.client.option.GameOptions: key bindings, perspective and fov. */
public class class_315 {
    public final class_304 field_1894 = new class_304("key.forward", 87, "key.categories.movement"); // forwardKey
    public final class_304 field_1913 = new class_304("key.left", 65, "key.categories.movement"); // leftKey
    public final class_304 field_1881 = new class_304("key.back", 83, "key.categories.movement"); // backKey
    public final class_304 field_1849 = new class_304("key.right", 68, "key.categories.movement"); // rightKey
    public final class_304 field_1903 = new class_304("key.jump", 32, "key.categories.movement"); // jumpKey
    public final class_304 field_1832 = new class_304("key.sneak", 340, "key.categories.movement"); // sneakKey
    public final class_304 field_1867 = new class_304("key.sprint", 341, "key.categories.movement"); // sprintKey
    /**
     * Attack, use and pick-item take mouse buttons 0, 1 and 2 as plain codes; the game binds them
     * as mouse-type keys, while here class_312 presses them directly.
     */
    public final class_304 field_1886 = new class_304("key.attack", 0, "key.categories.gameplay"); // attackKey
    public final class_304 field_1904 = new class_304("key.use", 1, "key.categories.gameplay"); // useKey
    public final class_304 field_1871 = new class_304("key.pickItem", 2, "key.categories.gameplay"); // pickItemKey
    public final class_304 field_1869 = new class_304("key.drop", 81, "key.categories.inventory"); // dropKey
    public final class_304 field_1822 = new class_304("key.inventory", 69, "key.categories.inventory"); // inventoryKey
    public final class_304 field_1890 = new class_304("key.chat", 84, "key.categories.multiplayer"); // chatKey
    public final class_304 field_1824 = new class_304("key.togglePerspective", 294, "key.categories.misc"); // togglePerspectiveKey
    private final class_7172<Integer> fov = new class_7172<>("options.fov", 70, null);
    private class_5498 perspective = class_5498.field_26664;

    public class_5498 method_31044() { return perspective; } // getPerspective

    /** setPerspective: prints the new perspective, e.g. "[perspective] third_person_back". */
    public void method_31043(class_5498 perspective) {
        this.perspective = perspective;
        System.out.println("[perspective] " + perspective.name().toLowerCase());
    }

    public class_7172<Integer> method_41808() { return fov; } // getFov

    public final class_304 field_1816 = new class_304("key.smoothCamera", -1, "key.categories.misc"); // smoothCameraKey
    public final class_304[] field_1852 = hotbarKeys();
    public final class_304 field_26845 = new class_304("key.socialInteractions", 80, "key.categories.multiplayer"); // socialInteractionsKey
    public final class_304 field_1844 = new class_304("key.advancements", 76, "key.categories.misc"); // advancementsKey
    public final class_304 field_1831 = new class_304("key.swapOffhand", 70, "key.categories.inventory"); // swapHandsKey
    public final class_304 field_1845 = new class_304("key.command", 47, "key.categories.multiplayer"); // commandKey
    public final class_304 field_1907 = new class_304("key.playerlist", 258, "key.categories.multiplayer"); // playerListKey

    private static class_304[] hotbarKeys() {
        class_304[] keys = new class_304[9];
        for (int i = 0; i < 9; i++) keys[i] = new class_304("key.hotbar." + (i + 1), 49 + i, "key.categories.inventory");
        return keys;
    }
}
