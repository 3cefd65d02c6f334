/*
 * Server receivers that record each player's mouse and space key states in a map keyed by UUID.
 * Each entry is a three-slot array: index 0 attack, 1 use, 2 space. The mouse payload writes slots
 * 0 and 1, the space payload writes slot 2, and each leaves the other slots as they were.
 */
package steak.mapperplugin.Network;

import java.util.HashMap;
import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_3222;

import steak.mapperplugin.Packet.Client.KeyboardInputPayload;

public class KeyboardInput {
    public static HashMap<UUID, boolean[]> playerOptionsData = new HashMap<>();
    public static void NetWorkRegister() {
        ServerPlayNetworking.registerGlobalReceiver(KeyboardInputPayload.MouseInput.ID, (payload, context) -> {
            class_3222 player = context.player();
            boolean atk = payload.attackKey();
            boolean use = payload.useKey();
            // A player with no entry starts from an all-false array; an existing array is changed
            // in place and put back under the same UUID.
            boolean[] bools = playerOptionsData.getOrDefault(player.method_5667(), new boolean[3]);
            bools[0] = atk;
            bools[1] = use;
            playerOptionsData.put(player.method_5667(), bools);
        });
        ServerPlayNetworking.registerGlobalReceiver(KeyboardInputPayload.SpaceInput.ID, (payload, context) -> {
            class_3222 player = context.player();
            boolean space = payload.space();
            boolean[] bools = playerOptionsData.getOrDefault(player.method_5667(), new boolean[3]);
            bools[2] = space;
            playerOptionsData.put(player.method_5667(), bools);
        });
    }
}
