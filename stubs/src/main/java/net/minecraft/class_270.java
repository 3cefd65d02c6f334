// Stand-in for Minecraft (net.minecraft.scoreboard.AbstractTeam), intermediary names as the mod uses them.
package net.minecraft;

/** Stand-in for net.minecraft.scoreboard.AbstractTeam. */
public abstract class class_270 {
    public abstract String getName();

    public abstract class_5250 decorateName(class_2561 name);
}
