/*
 * Turns client-uploaded map colour arrays into map items on the server. The receiver checks the
 * array size and a per-player quota in MapGenerator.requestedMaps and spends one from the quota.
 * Then getMapFromImage allocates a new map id on the player's world, stores a map state holding
 * the colours under that id, and tags a class_1802.field_8204 stack with the id and two lore
 * lines. It gives that stack to the player. A count must be put in requestedMaps first, or every
 * upload is dropped.
 */
package steak.mapperplugin.Network;

import java.util.List;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_124;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_22;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5321;
import net.minecraft.class_7924;
import net.minecraft.class_9209;
import net.minecraft.class_9290;
import net.minecraft.class_9334;

import steak.mapperplugin.ArgumentType.EnumType.MapGeneratorArgumentType;
import steak.mapperplugin.Command.MapGenerator;
import steak.mapperplugin.MapperPlugin;
import steak.mapperplugin.Packet.Both.MapGeneratorPayload;

public class ServerMapGenerator {
    public static void NetWorkRegister() {
        ServerPlayNetworking.registerGlobalReceiver(MapGeneratorPayload.Client.ID, (payload, context) -> {
            byte[] colors = payload.colors();
            int mode = payload.mode();
            // The array must be exactly 128 * 128 = 16384 bytes, one per pixel; anything else,
            // including null, is ignored without touching the quota.
            if (colors == null || colors.length != 128 * 128) {
                return;
            }
            // Only as many maps as the server asked this player for are made.
            int requested = MapGenerator.requestedMaps.getOrDefault(context.player().method_5667(), 0);
            if (requested == 0) {
                return;
            }
            // The quota drops before the map is built; with requested 3 this stores 2, and after
            // three uploads a fourth finds 0 and returns.
            MapGenerator.requestedMaps.put(context.player().method_5667(), requested - 1);
            getMapFromImage(context, colors, mode);
        });
    }

    private static void getMapFromImage(ServerPlayNetworking.Context context, byte[] colors, int mode) {
        class_3222 player = context.player();
        class_3218 world = context.player().method_51469();
        class_1799 mapItem = new class_1799(class_1802.field_8204);
        class_9209 mapIdComponent = world.method_17889();
        // Mode 0 gives scale 4, and every other mode gives scale 0.
        byte scale = (byte) (mode == 0 ? 4 : 0);
        class_22 mapState = class_22.method_32362(scale, true, class_5321.method_29179(class_7924.field_41223, MapperPlugin.IdentifierMod("image")));
        // The received array object itself becomes the map state's colours.
        mapState.field_122 = colors;
        world.method_17890(mapIdComponent, mapState);
        mapItem.method_57379(class_9334.field_49646, mapIdComponent);
        String modeString = MapGeneratorArgumentType.Enum.fromIndex(mode).method_15434();
        class_2583 normalStyle = class_2583.field_24360.method_10978(false);
        mapItem.method_57379(class_9334.field_49632, new class_9290(
                List.of(
                        class_2561.method_43469("commands.mapgenerator.item.lore1",
                                        "MapperPlugin")
                                .method_10862(normalStyle)
                                .method_27692(class_124.field_1054),
                        class_2561.method_43469("commands.mapgenerator.item.lore2",
                                        modeString)
                                .method_10862(normalStyle)
                                .method_27692(class_124.field_1076)
                )));
        if (player != null) {
            player.method_7270(mapItem);
        }
    }
}
