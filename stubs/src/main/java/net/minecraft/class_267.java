// Stand-in for Minecraft (net.minecraft.scoreboard.ScoreboardScore), intermediary names as the mod uses them.
package net.minecraft;

/** Stand-in for net.minecraft.scoreboard.ScoreboardScore: one holder's value in an objective. */
public record class_267(int score) {
    public int method_55397() { return score; } // getScore
}
