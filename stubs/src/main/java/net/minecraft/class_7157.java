// Stand-in for Minecraft (net.minecraft.command.CommandRegistryAccess), intermediary names as the mod uses them.
package net.minecraft;

/** The registries commands may read while they are built; the stand-in's registries are global. */
public interface class_7157 {
}
