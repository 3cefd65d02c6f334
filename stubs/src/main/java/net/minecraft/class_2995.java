// Stand-in for Minecraft (net.minecraft.scoreboard.ServerScoreboard), intermediary names as the mod uses them.
package net.minecraft;

/** Stand-in for net.minecraft.scoreboard.ServerScoreboard: only the target of a mixin here. */
public class class_2995 {
}
