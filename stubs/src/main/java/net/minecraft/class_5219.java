// Stand-in for Minecraft (net.minecraft.world.SaveProperties), intermediary names as the mod uses them.
package net.minecraft;

/** Stand-in for net.minecraft.world.SaveProperties: what a save keeps (here only the main world's properties). */
public class class_5219 {
    private final class_5268 mainWorldProperties = new class_5268();

    public class_5268 method_27859() { return mainWorldProperties; } // getMainWorldProperties
}
