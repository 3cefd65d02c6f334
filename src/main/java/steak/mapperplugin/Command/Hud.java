/*
 * Sends HUD payloads to the executing player and fills suggestions from HudManager's known
 * identifiers. Each add raises the player's entry in HudManager.addedCount and each clear lowers
 * it. The count therefore tracks adds, not distinct HUDs: adding the same HUD twice counts 2.
 */
package steak.mapperplugin.Command;

import com.mojang.brigadier.context.CommandContext;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2172;
import net.minecraft.class_2179;
import net.minecraft.class_2232;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3545;

import steak.mapperplugin.GlobalRegistry;
import steak.mapperplugin.Manager.HudManager;
import steak.mapperplugin.MapperPlugin;
import steak.mapperplugin.Packet.Server.HUDPayload;

/**
 * Registers "mp:hud add <Hud>", "mp:hud clear [<Hud>]" and "mp:hud send <Hud> <Nbt>", sent to the
 * executing player. HudManager.addedCount counts the HUDs added for each player; when a clear
 * brings it to 0, an empty score pair asks ServerPlayerEntityMixin to reset the player's private
 * scores and drop the count.
 */
public class Hud implements ICommand {
    /**
     * Taken once when the class initializes, so suggestions and the add check both use this one
     * manager.
     */
    private static final HudManager hudManager = GlobalRegistry.getInstance().getHudManager();

    @Override
    public CommandRegistrationCallback Init() {
        // A bare clear sends the fixed id mapperplugin:hud/clear with all=true.
        return (dispatcher, registryAccess, environment) -> dispatcher.register(class_2170.method_9247("mp:hud")
                .requires(source -> source.method_9259(2))
                .then(class_2170.method_9247("add")
                        .then(class_2170.method_9244("Hud", class_2232.method_9441())
                                .suggests((context, builder) -> class_2172.method_9270(hudManager.getIdentifiers(), builder))
                                .executes(Hud::add)))
                .then(class_2170.method_9247("clear")
                        .then(class_2170.method_9244("Hud", class_2232.method_9441())
                                .suggests((context, builder) -> class_2172.method_9270(hudManager.getIdentifiers(), builder))
                                .executes(context -> clear(context, class_2232.method_9443(context, "Hud"), false)))
                        .executes(context -> clear(context, MapperPlugin.IdentifierMod("hud/clear"), true)))
                .then(class_2170.method_9247("send")
                        .then(class_2170.method_9244("Hud", class_2232.method_9441())
                                .suggests((context, builder) -> class_2172.method_9270(hudManager.getIdentifiers(), builder))
                                .then(class_2170.method_9244("Nbt", class_2179.method_9284())
                                        .executes(Hud::send)))));
    }

    /**
     * Only HUDs the server has read are accepted.
     */
    private static int add(CommandContext<class_2168> context) {
        class_3222 player = context.getSource().method_44023();
        if (player == null) {
            context.getSource().method_9213(ERROR_PLAYER_ONLY);
            return 0;
        }
        class_2960 id = class_2232.method_9443(context, "Hud");
        // add refuses ids the manager does not list and sends nothing in that case; clear and send
        // pass any id through unchecked.
        if (!hudManager.getIdentifiers().contains(id)) {
            context.getSource().method_9213(class_2561.method_43469("commands.hud.invalid", id.toString()));
            return 0;
        }
        ServerPlayNetworking.send(player, new HUDPayload.Add(id));
        // Counts are keyed by the game profile name and start at 1 on a player's first add.
        HudManager.addedCount.merge(player.method_7334().getName(), 1, Integer::sum);
        context.getSource().method_9226(() -> class_2561.method_43469("commands.hud.add", id.toString(), player.method_5477()), true);
        return 1;
    }

    private static int clear(CommandContext<class_2168> context, class_2960 id, boolean all) {
        class_3222 player = context.getSource().method_44023();
        if (player == null) {
            context.getSource().method_9213(ERROR_PLAYER_ONLY);
            return 0;
        }
        ServerPlayNetworking.send(player, new HUDPayload.Clear(id, all));
        String name = player.method_7334().getName();
        // After two adds the count is 2. Clearing one HUD stores 1, and the next clear stores 0
        // and puts the empty pair. A bare clear at any positive count stores 0 and puts the pair
        // at once. With no entry or a count of 0 the maps are left alone, but the payload is still
        // sent and the command returns 1.
        Integer count = HudManager.addedCount.get(name);
        if (count != null && count > 0) {
            HudManager.addedCount.put(name, all ? 0 : count - 1);
            if (all || count == 1) HudManager.scoreHolders.put(name, new class_3545<>(null, null));
        }
        context.getSource().method_9226(() -> class_2561.method_43469("commands.hud.clear", player.method_5477()), true);
        return 1;
    }

    private static int send(CommandContext<class_2168> context) {
        class_3222 player = context.getSource().method_44023();
        if (player == null) {
            context.getSource().method_9213(ERROR_PLAYER_ONLY);
            return 0;
        }
        class_2960 id = class_2232.method_9443(context, "Hud");
        // The Nbt argument is a compound, sent as given; nothing checks it against the HUD id.
        class_2487 nbt = class_2179.method_9285(context, "Nbt");
        ServerPlayNetworking.send(player, new HUDPayload.Send(id, nbt));
        context.getSource().method_9226(() -> class_2561.method_43469("commands.hud.send", id.toString(), player.method_5477()), true);
        return 1;
    }
}
