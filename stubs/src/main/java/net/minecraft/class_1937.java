// Stand-in for Minecraft (net.minecraft.world.World), intermediary names as the mod uses them.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Stand-in for net.minecraft.world.World: its entities (in a list), the blocks set in it (every
 * other block is air), time, game rules and map states.
 */
public abstract class class_1937 implements class_1936 {
    public static final class_5321<class_1937> field_25179 = class_5321.method_29179(class_7924.field_41223, class_2960.method_60656("overworld")); // OVERWORLD
    public boolean field_9236; // isClient
    public final List<class_1297> entities = new ArrayList<>();
    private final Map<class_2338, class_2680> blocks = new HashMap<>();
    private final Map<class_9209, class_22> mapStates = new HashMap<>();
    private final class_8109 damageSources = new class_8109();
    private class_1928 gameRules = new class_1928();
    protected class_5321<class_1937> registryKey = field_25179;
    protected long time;
    private int nextMapId;

    protected class_1937() {
    }

    // ---- entities ----

    /** Adds an entity (once) and makes this its world. */
    public void addEntity(class_1297 entity) {
        if (entity.method_37908() != this) entity.setWorld(this);
        if (!entities.contains(entity)) entities.add(entity);
    }

    public boolean spawnEntity(class_1297 entity) {
        addEntity(entity);
        return true;
    }

    public void removeEntity(class_1297 entity) {
        entities.remove(entity);
    }

    public class_1297 method_8469(int id) { // getEntityById
        for (class_1297 entity : entities) {
            if (entity.method_5628() == id) return entity;
        }
        return null;
    }

    @Override
    public List<class_1297> method_8333(class_1297 except, class_238 box, Predicate<? super class_1297> predicate) { // getOtherEntities
        List<class_1297> found = new ArrayList<>();
        for (class_1297 entity : entities) {
            if (entity != except && entity.method_5829().intersects(box) && (predicate == null || predicate.test(entity))) found.add(entity);
        }
        return found;
    }

    @Override
    public List<? extends class_1657> getPlayers() {
        List<class_1657> players = new ArrayList<>();
        for (class_1297 entity : entities) {
            if (entity instanceof class_1657 player) players.add(player);
        }
        return players;
    }

    /** One tick of every entity in the world; removed ones leave the list. */
    protected void tickEntities() {
        for (class_1297 entity : List.copyOf(entities)) {
            if (!entity.isRemoved()) entity.tick();
        }
        entities.removeIf(class_1297::isRemoved);
    }

    // ---- blocks ----

    @Override
    public class_2680 method_8320(class_2338 pos) { // getBlockState
        return blocks.getOrDefault(pos, class_2680.AIR);
    }

    /** The first solid block on the segment start..end (in small steps), or a miss at end. */
    public class_3965 raycastBlocks(class_243 start, class_243 end) {
        class_243 delta = end.method_1020(start);
        double length = delta.length();
        class_2350 facing = class_2350.method_10142(delta.field_1352, delta.field_1351, delta.field_1350);
        if (!blocks.isEmpty() && length > 0) {
            int steps = (int) Math.ceil(length / 0.05);
            class_2338 last = null;
            for (int i = 0; i <= steps; i++) {
                class_243 point = start.method_1019(delta.method_1021((double) i / steps));
                class_2338 pos = class_2338.method_49638(point);
                if (pos.equals(last)) continue;
                last = pos;
                if (method_8320(pos).isSolid()) return new class_3965(point, facing.getOpposite(), pos, false);
            }
        }
        return class_3965.method_17778(end, facing.getOpposite(), class_2338.method_49638(end));
    }

    // ---- world ----

    @Override
    public class_5455 method_30349() { return class_5455.field_40585; } // getRegistryManager

    @Override
    public class_2874 method_8597() { return class_2874.OVERWORLD; } // getDimension

    public class_5321<class_1937> method_27983() { return registryKey; } // getRegistryKey

    public class_8109 method_48963() { return damageSources; } // getDamageSources

    public class_1928 method_8450() { return gameRules; } // getGameRules

    public void setGameRules(class_1928 gameRules) { this.gameRules = gameRules; }

    public long method_8510() { return time; } // getTime

    public net.minecraft.server.MinecraftServer getServer() { return null; }

    /** Shows the particle on a client world as one line; a server world shows nothing. */
    @Override
    public void method_8406(class_2394 parameters, double x, double y, double z, double velocityX, double velocityY, double velocityZ) { // addParticle
        if (!field_9236) return;
        System.out.println("[particle] " + class_7923.field_41180.getId(parameters.method_10295()) + " " + new class_243(x, y, z));
    }

    // ---- maps ----

    public class_9209 method_17889() { return new class_9209(nextMapId++); } // increaseAndGetMapId

    public void method_17890(class_9209 id, class_22 state) { mapStates.put(id, state); } // putMapState

    public class_22 getMapState(class_9209 id) { return mapStates.get(id); }
}
