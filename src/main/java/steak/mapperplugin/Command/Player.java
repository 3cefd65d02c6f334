/*
 * Lets a player override their own skin and displayed name for all connected players. A skin or
 * name set broadcasts the new value, keyed by the sender's method_5667, to every player from
 * method_14571 and records it in skinMap or nameMap. A reset broadcasts the method_5820 value
 * instead and drops the entry. setupEvents shares the two static maps: it replays every stored
 * entry to each joining player and removes a leaving player's entries, so a late joiner receives
 * only the overrides of players still connected. Both commands fail with ERROR_PLAYER_ONLY when
 * method_44023 gives null.
 */
package steak.mapperplugin.Command;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;

import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

import steak.mapperplugin.Packet.Server.PlayerPayload;

public class Player implements ICommand {
    /**
     * Holds overrides keyed by the owning player's method_5667 value. An entry exists only between
     * a skin set and the next reset or disconnect, and a repeated set replaces the old value.
     */
    public static final HashMap<UUID, String> skinMap = new HashMap<>();
    /**
     * Follows the same lifecycle as skinMap, holding values from name set.
     */
    public static final HashMap<UUID, String> nameMap = new HashMap<>();

    @Override
    public CommandRegistrationCallback Init() {
        return (dispatcher, registryAccess, environment) ->
                dispatcher.register(
                        class_2170.method_9247("mp:player")
                                .requires(source -> source.method_9259(2))
                                .then(
                                        class_2170.method_9247("skin")
                                                .then(
                                                        class_2170.method_9247("set")
                                                                .then(
                                                                        class_2170.method_9244("Skin", StringArgumentType.word())
                                                                                .executes(context -> skin(context, true))
                                                                )
                                                )
                                                .then(
                                                        class_2170.method_9247("reset")
                                                                .executes(context -> skin(context, false))
                                                )
                                )
                                .then(
                                        class_2170.method_9247("name")
                                                .then(
                                                        class_2170.method_9247("set")
                                                                .then(
                                                                        class_2170.method_9244("Name", StringArgumentType.string())
                                                                                .executes(context -> name(context, true))
                                                                )
                                                )
                                                .then(
                                                        class_2170.method_9247("reset")
                                                                .executes(context -> name(context, false))
                                                )
                                )
                );
    }

    /**
     * The set flag selects the source of the value: set reads the Skin argument, which word()
     * limits to one token without spaces, and reset uses the sender's method_5820. The packet goes
     * to every listed player, the sender included, before the map changes; the map matters only
     * for players who join later.
     */
    private static int skin(CommandContext<class_2168> context, boolean set) {
        class_3222 sender = (context.getSource()).method_44023();
        if (sender != null) {
            String skin = set ? StringArgumentType.getString(context, "Skin") : sender.method_5820();
            List<class_3222> players = context.getSource().method_9211().method_3760().method_14571();
            for (class_3222 player : players) {
                ServerPlayNetworking.send(player, new PlayerPayload.Skin(sender.method_5667(), skin));
            }
            String key;
            if (set) {
                key = "commands.player.skin.apply";
                skinMap.put(sender.method_5667(), skin);
            } else {
                key = "commands.player.skin.reset";
                skinMap.remove(sender.method_5667());
            }
            // Neither skin message key takes an argument, unlike name, which passes the value.
            context.getSource().method_9226(() -> class_2561.method_43471(key), true);
            return 1;
        } else {
            context.getSource().method_9213(ERROR_PLAYER_ONLY);
            return 0;
        }
    }

    /**
     * Mirrors skin, but Name uses string(), so a quoted value such as "two words" may contain
     * spaces.
     */
    private static int name(CommandContext<class_2168> context, boolean set) {
        class_3222 sender = (context.getSource()).method_44023();
        if (sender != null) {
            String name = set ? StringArgumentType.getString(context, "Name") : sender.method_5820();
            List<class_3222> players = context.getSource().method_9211().method_3760().method_14571();
            for (class_3222 player : players) {
                ServerPlayNetworking.send(player, new PlayerPayload.Name(sender.method_5667(), name));
            }
            String key;
            if (set) {
                key = "commands.player.name.apply";
                nameMap.put(sender.method_5667(), name);
            } else {
                key = "commands.player.name.reset";
                nameMap.remove(sender.method_5667());
            }
            // Both the apply and the reset message receive the name that was sent, which on reset
            // is the method_5820 value.
            context.getSource().method_9226(() -> class_2561.method_43469(key, name), true);
            return 1;
        } else {
            context.getSource().method_9213(ERROR_PLAYER_ONLY);
            return 0;
        }
    }

    @Override
    public void setupEvents() {
        // Removing the entries on disconnect keeps a departed player's override from being
        // replayed to players who join afterwards.
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
            class_3222 sender = handler.method_32311();
            skinMap.remove(sender.method_5667());
            nameMap.remove(sender.method_5667());
        });
        // Send the stored skins and names to a newly joined player
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            class_3222 player = handler.method_32311();
            // Skins are replayed before names, and each map entry becomes one packet sent only to
            // the joining player.
            skinMap.forEach((uuid, skin) -> ServerPlayNetworking.send(player, new PlayerPayload.Skin(uuid, skin)));
            nameMap.forEach((uuid, name) -> ServerPlayNetworking.send(player, new PlayerPayload.Name(uuid, name)));
        });
    }
}
