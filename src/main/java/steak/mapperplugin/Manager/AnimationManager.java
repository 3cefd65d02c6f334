/*
 * Keeps a static table from each animation id to the raw bytes of its files, so that players can
 * be sent the files the server could decode. load fills the table on server start and again after
 * every successful data-pack reload. The whole table is sent to each player who joins and to every
 * online player after a reload. load clears the table first, so each send carries only what the
 * latest load accepted.
 */
package steak.mapperplugin.Manager;

import dev.kosmx.playerAnim.api.IPlayable;
import dev.kosmx.playerAnim.minecraftApi.codec.AnimationCodec;
import dev.kosmx.playerAnim.minecraftApi.codec.AnimationCodecs;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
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
import net.minecraft.class_7654;

import steak.mapperplugin.MapperPlugin;
import steak.mapperplugin.Packet.Server.AnimatePayload;

public class AnimationManager {
    public final class_7654 ANIMATION_FINDER;
    /**
     * Static, so every instance and every listener reads and writes the same table. Each value
     * holds one byte array per resource that decoded under that id.
     */
    public static HashMap<class_2960, List<byte[]>> animations = new HashMap<>();

    public AnimationManager() {
        this.ANIMATION_FINDER = class_7654.method_45114("animations");
    }

    /**
     * Each call registers another set of listeners, so calling it twice would make every load and
     * send happen twice.
     */
    public void setup() {
        ServerPlayConnectionEvents.JOIN.register(
            (handler, sender, server) -> {
                class_3222 player = handler.field_14140;
                ServerPlayNetworking.send(player, new AnimatePayload.Data(animations));
            }
        );

        // 读取资源
        ServerLifecycleEvents.SERVER_STARTED.register(
            server -> load(ANIMATION_FINDER.method_45116(server.method_34864()))
        );
        // Reloads only when the reload succeeded; after a failed reload the previous table stays
        // and nothing is sent.
        ServerLifecycleEvents.END_DATA_PACK_RELOAD.register(
            (server, resourceManager, success) -> {
                if (success) {
                    load(ANIMATION_FINDER.method_45116(resourceManager));
                    for (class_3222 player : server.method_3760().method_14571()) {
                        ServerPlayNetworking.send(player, new AnimatePayload.Data(animations));
                    }
                }
            }
        );
    }

    /**
     * For each id, each of its resources is tried against every codec registered for the id's
     * extension, stopping at the first codec that decodes at least one playable. An id whose
     * extension has no known codec is skipped without being logged.
     */
    public void load(Map<class_2960, List<class_3298>> map) {
        animations.clear();
        List<class_2960> failedResources = new ArrayList<>();
        for (Map.Entry<class_2960, List<class_3298>> entry : map.entrySet()) {
            class_2960 identifier = entry.getKey();
            List<class_3298> resources = entry.getValue();
            List<byte[]> bytesList = new ArrayList<>();

            class_2960 omitId = ANIMATION_FINDER.method_45115(identifier);
            for (class_3298 resource : resources) {
                // The extension comes from the id's path alone, so it is the same for every
                // resource in the entry.
                String extension = AnimationCodecs.getExtension(identifier.method_12832());
                if (extension == null) {
                    continue;
                }
                // Remembers how many failures existed before this resource, so that a later
                // codec's success can drop only the failures this resource caused.
                int failedBefore = failedResources.size();
                for (AnimationCodec<?> deserializer : AnimationCodecs.INSTANCE.getCodec(extension)) {
                    // Two streams are opened because the decoder consumes the first one; the bytes
                    // that get stored are read whole from the second, untouched stream.
                    try (
                        InputStream reader = new BufferedInputStream(resource.method_14482());
                        InputStream stream = resource.method_14482()
                    ) {
                        Collection<? extends IPlayable> result = deserializer.decode(reader);
                        if (result.isEmpty()) {
                            throw new RuntimeException("Decoder is not obeying API");
                        }
                        bytesList.add(stream.readAllBytes());
                        // The same list object is stored each time, so bytes added by later
                        // resources of this id also show up under the key.
                        animations.put(omitId, bytesList);
                        // The earlier codecs' failures on this file no longer count.
                        failedResources.subList(failedBefore, failedResources.size()).clear();
                        break;
                    } catch (IOException e) {
                        MapperPlugin.LOGGER.error("Failed to apply EmoteCraft: {}", omitId);
                        failedResources.add(omitId);
                    } catch (Exception e) {
                        MapperPlugin.LOGGER.error("Unknown error when trying to apply EmoteCraft: {}", omitId);
                        failedResources.add(omitId);
                    }
                }
            }
        }
        // An id is dropped entirely if any of its resources failed with every codec. For example,
        // if an id has two resources and the first decodes but the second fails every codec, the
        // second's failure stays in the list and the id is removed, along with the first
        // resource's bytes.
        failedResources.forEach(animations::remove);
    }

    /**
     * keySet is a live view of the static table, so it changes after the next load.
     */
    public Set<class_2960> getIdentifiers() {
        return animations.keySet();
    }
}
