// Stand-in for Minecraft (net.minecraft.server.MinecraftServer): a server in this JVM, ticked by the host.
package net.minecraft.server;

import java.nio.file.Path;
import java.util.List;

import com.mojang.authlib.GameProfile;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerWorldEvents;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_241;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2828;
import net.minecraft.class_2991;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3248;
import net.minecraft.class_3300;
import net.minecraft.class_3324;
import net.minecraft.class_4565;
import net.minecraft.class_5219;
import net.minecraft.class_5321;
import net.minecraft.class_634;
import net.minecraft.class_7157;

public class MinecraftServer {
    private final class_3300 resourceManager;
    private final class_3300 clientResources;
    private final class_5219 saveProperties = new class_5219();
    private final class_3324 playerManager = new class_3324(this);
    private final class_2991 functionManager = new class_2991(this);
    private class_2170 commandManager;
    private class_3218 overworld;
    private long ticks;
    private final class_4565 dataCommandStorage = new class_4565();

    /** Packs are folders holding data/ (the datapacks) and assets/ (what the client reads). */
    public MinecraftServer(List<Path> packs) {
        this.resourceManager = new class_3300.Directory(packs, "data");
        this.clientResources = new class_3300.Directory(packs, "assets");
        class_634.packetSink = (player, packet) -> {
            if (packet instanceof class_2828.class_2831 look) {
                player.method_36456(look.yaw);
                player.method_36457(look.pitch);
            }
        };
    }

    /** SERVER_STARTING, the command manager (its registration callback), the overworld, SERVER_STARTED. */
    public void start() {
        ServerLifecycleEvents.SERVER_STARTING.invoker().onServerStarting(this);
        commandManager = new class_2170(class_2170.class_5364.DEDICATED, new class_7157() { });
        overworld = new class_3218(this);
        ServerWorldEvents.LOAD.invoker().onWorldLoad(this, overworld);
        functionManager.load(resourceManager);
        ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(this);
    }

    /** Reloads the datapacks, as /reload does. */
    public void reload() {
        functionManager.load(resourceManager);
        ServerLifecycleEvents.END_DATA_PACK_RELOAD.invoker().endDataPackReload(this, resourceManager, true);
    }

    /** One game tick: world time advances, the due scheduled events run, then END_SERVER_TICK. */
    public void tick() {
        ticks++;
        overworld.tick();
        saveProperties.method_27859().method_143().processEvents(this, overworld.method_8510());
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }

    /** Logs a player in from the client (null for a player with no client); null when refused. */
    public class_3222 connect(class_310 client, GameProfile profile) {
        return new class_3248(this, client, profile).login();
    }

    public void stop() {
        for (class_3222 player : List.copyOf(playerManager.method_14571())) player.field_13987.method_52396(class_2561.method_43471("multiplayer.disconnect.server_shutdown"));
        ServerLifecycleEvents.SERVER_STOPPING.invoker().onServerStopping(this);
    }

    public class_3300 getClientResources() {
        return clientResources;
    }

    public class_2170 method_3734() { return commandManager; } // getCommandManager
    public class_3324 method_3760() { return playerManager; } // getPlayerManager
    public class_3218 method_30002() { return overworld; } // getOverworld
    public class_3218 method_3847(class_5321<class_1937> key) { return key.equals(class_1937.field_25179) ? overworld : null; } // getWorld
    public Iterable<class_3218> method_3738() { return List.of(overworld); } // getWorlds
    public class_3300 method_34864() { return resourceManager; } // getResourceManager
    public class_2991 method_3740() { return functionManager; } // getCommandFunctionManager
    public class_5219 method_27728() { return saveProperties; } // getSaveProperties

    /** The console: level 4, at the world's origin, printing what it is told. */
    public class_2168 method_3739() { // getCommandSource
        return new class_2168(message -> System.out.println("[server] " + message.getString()), class_243.field_1353, class_241.field_1340,
                overworld, 4, "Server", class_2561.method_43470("Server"), this, null);
    }

    public class_4565 method_22827() { return dataCommandStorage; } // getDataCommandStorage
}
