/*
 * Loads hud JSON files, keeps the unchanged bytes of each file that passes a shape check, and
 * sends that table to each joining player and to all online players after a successful reload. A
 * failed parse or read is logged, and that file is left out. Separate static maps hold per-name
 * score data that updateScore writes from outside; each player's entries are dropped when that
 * player disconnects.
 */
package steak.mapperplugin.Manager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3298;
import net.minecraft.class_3545;
import net.minecraft.class_7654;

import steak.mapperplugin.MapperPlugin;
import steak.mapperplugin.Packet.Server.HUDPayload;

/**
 * gui 管理器
 * 以及文件相关的操作
 */
public class HudManager {
    private final class_7654 HUD_FINDER;
    private static final HashMap<class_2960, byte[]> hudResources = new HashMap<>();
    /**
     * Maps a holder name to the last objective name and score given for it; a newer call replaces
     * the older pair.
     */
    public static final HashMap<String, class_3545<String, Integer>> scoreHolders = new HashMap<>();
    /**
     * Keyed by player name; nothing here adds to it, but a player's entry is removed on
     * disconnect.
     */
    public static final HashMap<String, Integer> addedCount = new HashMap<>();

    public HudManager() {
        this.HUD_FINDER = class_7654.method_45114("hud");
    }

    /**
     * 连接初始化
     */
    public void setup() {
        // 建立连接后发送
        ServerPlayConnectionEvents.JOIN.register(
            (handler, sender, server) -> {
                class_3222 player = handler.field_14140;
                ServerPlayNetworking.send(player, new HUDPayload.Data(hudResources));
            }
        );
        // Removing both entries by profile name means a player who reconnects under the same name
        // starts without old score or count data.
        ServerPlayConnectionEvents.DISCONNECT.register(
            (handler, server) -> {
                class_3222 player = handler.field_14140;
                String playerName = player.method_7334().getName();
                addedCount.remove(playerName);
                scoreHolders.remove(playerName);
            }
        );

        // 读取资源
        ServerLifecycleEvents.SERVER_STARTED.register(
            server -> load(HUD_FINDER.method_45113(server.method_34864()))
        );
        // Reads files through the server's resource manager, not the resourceManager argument that
        // the event passes in.
        ServerLifecycleEvents.END_DATA_PACK_RELOAD.register(
            (server, resourceManager, success) -> {
                if (success) {
                    load(HUD_FINDER.method_45113(server.method_34864()));
                    for (class_3222 player : server.method_3760().method_14571()) {
                        ServerPlayNetworking.send(player, new HUDPayload.Data(hudResources));
                    }
                }
            }
        );
    }

    /**
     * The table is cleared first, so files deleted since the last load disappear. Each id maps to
     * exactly one resource here, unlike the animation loader.
     */
    public void load(Map<class_2960, class_3298> map) {
        hudResources.clear();
        List<class_2960> failedResources = new ArrayList<>();
        for (Map.Entry<class_2960, class_3298> entry : map.entrySet()) {
            class_2960 identifier = entry.getKey();
            class_3298 resource = entry.getValue();

            // This converted id is the key stored in the table and sent to clients.
            class_2960 omitId = HUD_FINDER.method_45115(identifier);
            try {
                byte[] bytes = parse(resource);
                hudResources.put(omitId, bytes);
            } catch (JsonParseException e) {
                MapperPlugin.LOGGER.warn("failed to parse hud file {}: {}", omitId, e);
                failedResources.add(omitId);
            } catch (IOException e) {
                MapperPlugin.LOGGER.error("failed to read hud file {}: {}", omitId, e);
                failedResources.add(omitId);
            }
        }
        // Bytes are only stored after parse succeeds, so this matters only when two files map to
        // the same key and one fails: the key is then removed even if the other file succeeded.
        failedResources.forEach(hudResources::remove);
    }

    public Set<class_2960> getIdentifiers() {
        return hudResources.keySet();
    }

    /**
     * Accepts only a top-level object that has primitive "name" and "version" keys and an array
     * "component" key, and checks that "resource", when present, is an array. The parser reads one
     * stream and the returned bytes come from a second stream opened on the same resource.
     */
    private byte[] parse(class_3298 resource) throws IOException {
        try (InputStreamReader reader = new InputStreamReader(resource.method_14482()); InputStream stream = resource.method_14482()) {
            JsonElement element = JsonParser.parseReader(reader);
            if (!element.isJsonObject()) {
                throw new JsonParseException("Invalid hud file");
            }
            JsonObject jsonObject = element.getAsJsonObject();
            // isJsonPrimitive also accepts numbers and booleans, so "name": 5 passes even though
            // the message asks for a string.
            if (!jsonObject.has("name") || !jsonObject.get("name").isJsonPrimitive()) {
                throw new JsonParseException("No such string key \"name\"!");
            }
            if (!jsonObject.has("version") || !jsonObject.get("version").isJsonPrimitive()) {
                throw new JsonParseException("No such string key \"version\"!");
            }

            if (!jsonObject.has("component") || !jsonObject.get("component").isJsonArray()) {
                throw new JsonParseException("No such array key \"component\"!");
            }

            // A missing "resource" key is allowed; only a present key that is not an array fails.
            if (jsonObject.has("resource")) {
                if (!jsonObject.get("resource").isJsonArray()) {
                    throw new JsonParseException("The key \"resource\" is not an array!");
                }
            }

            // The file's original bytes are returned, not a re-serialized copy of the parsed JSON.
            return stream.readAllBytes();
        }
    }

    /**
     * Replaces any earlier pair for the holder; the holder name does not have to belong to an
     * online player.
     */
    public static void updateScore(String holderName, String objectiveName, int score) {
        class_3545<String, Integer> pair = new class_3545<>(objectiveName, score);
        scoreHolders.put(holderName, pair);
    }
}
