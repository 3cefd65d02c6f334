// Stand-in for Minecraft (net.minecraft.registry.DynamicRegistryManager), intermediary names as the mod uses them.
package net.minecraft;

/** Stand-in for net.minecraft.registry.DynamicRegistryManager. */
public interface class_5455 extends class_7225.class_7874 {
    class_6890 field_40585 = new class_6890() { }; // EMPTY

    /** Stand-in for net.minecraft.registry.DynamicRegistryManager$Immutable. */
    interface class_6890 extends class_5455 {
    }
}
