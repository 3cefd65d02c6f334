// Stand-in for Minecraft (net.minecraft.client.option.Perspective), intermediary names as the mod uses them.
package net.minecraft;

/**
 * Stand-in for net.minecraft.client.option.Perspective. The constants keep their readable names,
 * which the stand-ins print (in the game they carry the intermediary names, so valueOf on a
 * readable name fails there); field_* are the intermediary names.
 */
public enum class_5498 {
    FIRST_PERSON(true, false),
    THIRD_PERSON_BACK(false, false),
    THIRD_PERSON_FRONT(false, true);

    public static final class_5498 field_26664 = FIRST_PERSON;
    public static final class_5498 field_26665 = THIRD_PERSON_BACK;

    private final boolean firstPerson;
    private final boolean frontView;

    class_5498(boolean firstPerson, boolean frontView) {
        this.firstPerson = firstPerson;
        this.frontView = frontView;
    }

    public boolean isFirstPerson() { return firstPerson; }
    public boolean isFrontView() { return frontView; }
}
