// Stand-in for Minecraft (net.minecraft.registry.RegistryWrapper), intermediary names as the mod uses them.
package net.minecraft;

/** Stand-in for net.minecraft.registry.RegistryWrapper. */
public interface class_7225<T> {
    /** Stand-in for net.minecraft.registry.RegistryWrapper$WrapperLookup. */
    interface class_7874 {
    }
}
