// Stand-in for Minecraft (net.minecraft.world.level.ServerWorldProperties), intermediary names as the mod uses them.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** Stand-in for net.minecraft.world.level.ServerWorldProperties: the scheduled events and the game rules. */
public class class_5268 {
    private final class_236<MinecraftServer> scheduledEvents = new class_236<>(class_233.field_1306);
    private final class_1928 gameRules = new class_1928();

    public class_236<MinecraftServer> method_143() { return scheduledEvents; } // getScheduledEvents

    public class_1928 getGameRules() { return gameRules; }
}
