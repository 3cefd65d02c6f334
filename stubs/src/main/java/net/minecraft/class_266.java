// Stand-in for Minecraft (net.minecraft.scoreboard.ScoreboardObjective), intermediary names as the mod uses them.
package net.minecraft;

/** Stand-in for net.minecraft.scoreboard.ScoreboardObjective: an objective known by its name. */
public record class_266(String name) {
    public String method_1113() { return name; } // getName
}
