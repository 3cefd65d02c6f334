package steak.mapperplugin.example;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import com.terraformersmc.modmenu.api.ModMenuApi;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/**
 * The example host: does the game's part for the mod on the stand-ins. It calls the entrypoints
 * that fabric.mod.json names, starts the server with the given packs (folders holding data/ and
 * assets/), joins Steve from the client at permission level 2, and runs each line of standard
 * input as Steve's command while server and client tick 20 times a second. A line starting with #
 * is the host's own:
 * - "#wait N" waits N ticks;
 * - "#rejoin" leaves and joins again;
 * - "#reload" reloads the datapacks;
 * - "#modmenu" opens the mod's config screen as Mod Menu does;
 * - "#scroll N" turns the mouse wheel N steps;
 * - "#click left|right|middle" clicks the client's mouse;
 * - "#mod add|remove ID" loads or unloads a mod (mcef is loaded: its stand-in is there).
 * The world holds a zombie and a pig. At the end of input Steve leaves and the client stops.
 */
public class ExampleHost {
    public static final String PLAYER_NAME = "Steve";
    private final JsonObject entrypoints;
    private final MinecraftServer server;
    private final class_310 client;
    private class_3222 player;

    public ExampleHost(List<Path> packs, Path gameDir) throws IOException {
        FabricLoader.getInstance().setGameDir(gameDir);
        FabricLoader.getInstance().addMod("mapperplugin");
        FabricLoader.getInstance().addMod("mcef");
        entrypoints = readModJson().getAsJsonObject("entrypoints");
        for (String main : entrypoints("main", entrypoints)) ((ModInitializer) create(main)).onInitialize();
        this.server = new MinecraftServer(packs);
        server.start();
        spawnMob(class_1299.ZOMBIE, 4, 0, 0);
        spawnMob(class_1299.PIG, -3, 0, 5);
        this.client = class_310.method_1551();
        for (String entrypoint : entrypoints("client", entrypoints)) ((ClientModInitializer) create(entrypoint)).onInitializeClient();
        join();
    }

    private static JsonObject readModJson() throws IOException {
        try (InputStream in = ExampleHost.class.getResourceAsStream("/fabric.mod.json")) {
            if (in == null) throw new IOException("fabric.mod.json is not on the class path");
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    private static List<String> entrypoints(String kind, JsonObject entrypoints) {
        List<String> classes = new ArrayList<>();
        if (entrypoints.has(kind)) for (JsonElement e : entrypoints.getAsJsonArray(kind)) classes.add(e.getAsString());
        return classes;
    }

    public static Object create(String className) {
        try {
            return Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create entrypoint " + className, e);
        }
    }

    /** The world holds a few mobs (for mp:target and mp:rotate): a zombie and a pig near the spawn. */
    private void spawnMob(class_1299<class_1308> type, double x, double y, double z) {
        class_1308 mob = type.method_5883(server.method_30002());
        mob.setPosition(x, y, z);
        server.method_30002().spawnEntity(mob);
    }

    /** Logs Steve in from the client; he gets permission level 2. Null when the login is refused. */
    public class_3222 join() {
        UUID uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + PLAYER_NAME).getBytes(StandardCharsets.UTF_8));
        player = server.connect(client, new GameProfile(uuid, PLAYER_NAME));
        if (player != null) player.permissionLevel = 2;
        return player;
    }

    /** Steve leaves the server. */
    public void leave() {
        if (player != null && player.field_13987.isConnected()) player.field_13987.method_52396(net.minecraft.class_2561.method_43471("multiplayer.disconnect.quitting"));
    }

    /** Runs one typed line: a command as Steve, or one of the host's own # lines. */
    public void run(String line) {
        line = line.strip();
        if (line.isEmpty()) return;
        System.out.println("> " + line);
        String[] words = line.split(" ");
        switch (words[0]) {
            case "#wait" -> tick(Integer.parseInt(words[1]));
            case "#rejoin" -> { leave(); join(); }
            case "#reload" -> server.reload();
            case "#modmenu" -> {
                for (String api : entrypoints("modmenu", entrypoints))
                    client.method_1507(((ModMenuApi) create(api)).getModConfigScreenFactory().create(client.field_1755));
            }
            case "#scroll" -> client.field_1729.scroll(Double.parseDouble(words[1]));
            case "#mod" -> { if (words[1].equals("remove")) FabricLoader.getInstance().removeMod(words[2]); else FabricLoader.getInstance().addMod(words[2]); }
            case "#click" -> click(List.of("left", "right", "middle").indexOf(words[1]));
            default -> {
                if (player == null || !player.field_13987.isConnected()) System.out.println("[host] " + PLAYER_NAME + " is not connected");
                else server.method_3734().method_44252(player.method_5671(), line);
            }
        }
    }

    /** A click of the client's mouse button (0 left, 1 right, 2 middle): pressed for a tick, released for a tick. */
    public void click(int button) {
        client.field_1729.onMouseButton(client.method_22683().getHandle(), button, 1, 0);
        tick(1);
        client.field_1729.onMouseButton(client.method_22683().getHandle(), button, 0, 0);
        tick(1);
    }

    /** Ticks the server and then the client the given number of times. */
    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            // A real server would crash here; the host prints what failed and goes on ticking.
            try {
                server.tick();
            } catch (RuntimeException e) {
                System.out.println("[host] server tick failed: " + e);
            }
            client.tick();
        }
    }

    /** Steve leaves and the client stops. */
    public void stop() {
        leave();
        server.stop();
        client.stop();
    }

    public MinecraftServer server() { return server; }
    public class_310 client() { return client; }
    public class_3222 player() { return player; }

    public static void main(String[] args) throws Exception {
        List<Path> packs = new ArrayList<>();
        for (String arg : args) packs.add(Path.of(arg));
        Path gameDir = Files.createTempDirectory("mapperplugin-game");
        ExampleHost host = new ExampleHost(packs, gameDir);
        ScheduledExecutorService loop = Executors.newSingleThreadScheduledExecutor();
        loop.scheduleAtFixedRate(() -> host.tick(1), 50, 50, TimeUnit.MILLISECONDS);
        try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                String typed = line;
                // A line that fails is printed and the host goes on, as its server tick does.
                try {
                    if (typed.startsWith("#wait ")) Thread.sleep(50L * Integer.parseInt(typed.substring(6).strip()));
                    else loop.submit(() -> host.run(typed)).get();
                } catch (ExecutionException | NumberFormatException e) {
                    System.out.println("[host] " + typed.strip() + " failed: " + (e.getCause() == null ? e : e.getCause()));
                }
            }
        }
        loop.submit(host::stop).get();
        loop.shutdownNow();
    }
}
