// Stand-in for Minecraft (net.minecraft.server.world.ServerWorld), intermediary names as the mod uses them.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;

/** Stand-in for net.minecraft.server.world.ServerWorld: the server's overworld, ticked by the server. */
public class class_3218 extends class_1937 {
    private final MinecraftServer server;

    public class_3218(MinecraftServer server) {
        this.server = server;
        if (server != null) setGameRules(server.method_27728().method_27859().getGameRules());
    }

    @Override
    public MinecraftServer getServer() { return server; }

    public MinecraftServer method_8503() { return server; } // getServer

    /** One game tick: time advances by one, then every entity ticks. */
    public void tick() {
        time++;
        tickEntities();
    }

    /** The entity with that UUID in this world, or null. */
    public class_1297 method_14190(UUID uuid) { // getEntity
        for (class_1297 entity : entities) {
            if (entity.method_5667().equals(uuid)) return entity;
        }
        return null;
    }

    /** Takes in an entity that came from another world. */
    public void method_18769(class_1297 entity) { // onDimensionChanged
        addEntity(entity);
    }

    @Override
    public List<class_3222> getPlayers() {
        List<class_3222> players = new ArrayList<>();
        for (class_1297 entity : entities) {
            if (entity instanceof class_3222 player) players.add(player);
        }
        return players;
    }
}
