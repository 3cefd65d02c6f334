/*
 * Adds the "mp:target" command, which makes the Executor mob aim at a living entity or walk to a
 * block position, and keeps that effect going across server ticks. The "entity" branch resets the
 * target, sets it once, or with "force" records it in mobTargetEntityMap so that the end-of-tick
 * handler puts it back. The "navigation" branch starts a path and stores a tick countdown in
 * mobTargetPathMap. Both static maps are shared between the command handlers and the tick handler,
 * so forced targets and timeouts only take effect once setupEvents has registered that handler.
 * updateTarget adds the UUID of each mob it handles to mobEntitySet.
 */
package steak.mapperplugin.Command;

import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.HashMap;
import java.util.HashSet;
import java.util.UUID;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_11;
import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1408;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2186;
import net.minecraft.class_2262;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_4760;
import net.minecraft.class_5354;

import steak.mapperplugin.mixin.HoglinBrainInvoker;

public class Target implements ICommand {
    /**
     * Keyed by mob UUID. A plain reset stores a null value, a forced target stores the target, and
     * a non-forced target removes the entry. Each server tick sets the mob back to this target.
     */
    public static HashMap<UUID, class_1309> mobTargetEntityMap = new HashMap<>();
    /**
     * Keyed by the mob object itself. A new navigation replaces the earlier timeout, which is 0 to
     * 600. Each server tick counts it down by one and stops the navigation when it reaches 0.
     */
    public static HashMap<class_1308, Long> mobTargetPathMap = new HashMap<>();
    /**
     * UUIDs of mobs passed to updateTarget. This class only adds to the set and never removes from
     * it.
     */
    public static HashSet<UUID> mobEntitySet = new HashSet<>();
    @Override
    public CommandRegistrationCallback Init() {
        // Under "entity", running without a Target calls target with null, which is the reset
        // path. Under "navigation", running without a further argument calls navigationReset.
        return (dispatcher, registryAccess, environment) -> dispatcher.register(class_2170.method_9247("mp:target").requires(source -> source.method_9259(2))
            .then(class_2170.method_9244("Executor", class_2186.method_9309())
                .then(class_2170.method_9247("entity")
                    .then(class_2170.method_9244("Target", class_2186.method_9309())
                        .executes(context -> target(context, class_2186.method_9313(context, "Target"), false))
                        .then(class_2170.method_9247("force")
                            .executes(context -> target(context, class_2186.method_9313(context, "Target"), true)))
                    )
                    .executes(context -> target(context, null, false))
                )
                .then(class_2170.method_9247("navigation")
                    .then(class_2170.method_9244("EntityTarget", class_2186.method_9309())
                        .then(class_2170.method_9244("MaxTimeouts", IntegerArgumentType.integer(0, 600))
                            .executes(context -> navigation(context, class_2186.method_9313(context, "EntityTarget").method_24515(), IntegerArgumentType.getInteger(context, "MaxTimeouts")))
                        )
                    )
                    .then(class_2170.method_9244("BlockPos", class_2262.method_9698())
                        .then(class_2170.method_9244("MaxTimeouts", IntegerArgumentType.integer(0, 600))
                            .executes(context -> navigation(context, class_2262.method_48299(context, "BlockPos"), IntegerArgumentType.getInteger(context, "MaxTimeouts")))
                        )
                    )
                    .executes(Target::navigationReset)
                )
            )
        );
    }
    private static int target(CommandContext<class_2168> context, class_1297 target, boolean force) throws CommandSyntaxException {
        class_1297 entity = class_2186.method_9313(context, "Executor");
        if (entity instanceof class_1308 mob) {
            // Stale entries are pruned first. Storing null keeps an entry that the tick handler
            // uses to clear the target again whenever it changes.
            if(target == null) {
                clearTargetMap(context.getSource().method_9225());
                mobTargetEntityMap.put(mob.method_5667(), null);
                mob.method_5980(null);
                context.getSource().method_9226(() -> class_2561.method_43469("commands.target.entity.reset", mob.method_5477()), true);
                return 1;
            }
            if(mob.equals(target)){
                context.getSource().method_9213(class_2561.method_43471("commands.target.entity.self"));
                return 0;
            }else if(target instanceof class_1309 livingTarget && mob.method_18395(livingTarget)) {
                clearTargetMap(context.getSource().method_9225());
                // Without force, any earlier forced or reset entry is removed, so the tick handler
                // stops overriding the mob, and the target is set only once.
                if (force) mobTargetEntityMap.put(mob.method_5667(), livingTarget);
                else mobTargetEntityMap.remove(mob.method_5667());
                updateTarget(mob, livingTarget);
                context.getSource().method_9226(()->class_2561.method_43471("commands.target.entity.success"), true);
            } else {
                context.getSource().method_9213(class_2561.method_43469("commands.target.invalid", target.method_5477()));
                return 0;
            }
            return 1;
        } else {
            context.getSource().method_9213(class_2561.method_43469("commands.target.invalid", entity.method_5477()));
            return 0;
        }
    }
    /**
     * maxTimeout is a long so it can be stored in mobTargetPathMap as is; the argument limits it
     * to 0 to 600.
     */
    private static int navigation(CommandContext<class_2168> context, class_2338 target, long maxTimeout) throws CommandSyntaxException {
        class_1297 entity = class_2186.method_9313(context, "Executor");
        if (entity instanceof class_1308 mobEntity) {
            class_1408 navigation = mobEntity.method_5942();
            // The current navigation is stopped before the new path is started, so one command
            // replaces any earlier walk.
            navigation.method_6340();
            class_11 path = navigation.method_6348(target, 0);
            navigation.method_6334(path, 1);
            mobTargetPathMap.put(mobEntity, maxTimeout);
            context.getSource().method_9226(() -> class_2561.method_43469("commands.target.navigation.success", mobEntity.method_5477()), true);
            return 1;
        } else {
            context.getSource().method_9213(class_2561.method_43469("commands.target.invalid", entity.method_5477()));
            return 0;
        }
    }
    /**
     * Stopping the navigation and removing the entry together keep the tick handler from counting
     * down a walk that is already over.
     */
    private static int navigationReset(CommandContext<class_2168> context) throws CommandSyntaxException {
        class_1297 entity = class_2186.method_9313(context, "Executor");
        if (entity instanceof class_1308 mobEntity) {
            class_1408 navigation = mobEntity.method_5942();
            navigation.method_6340();
            mobTargetPathMap.remove(mobEntity);
            context.getSource().method_9226(() -> class_2561.method_43469("commands.target.navigation.reset", mobEntity.method_5477()), true);
            return 1;
        } else {
            context.getSource().method_9213(class_2561.method_43469("commands.target.invalid", entity.method_5477()));
            return 0;
        }
    }
    @Override
    public void setupEvents() {
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            mobTargetEntityMap.entrySet().removeIf(entry -> {
                class_1297 entity = null;
                // The mob is looked up by UUID in each world of the server, and the first world
                // that finds it wins.
                for (class_3218 world : server.method_3738()) if (entity == null) entity = world.method_14190(entry.getKey());
                class_1309 target = entry.getValue();
                // The entry goes with its mob, or with its target once dead or removed.
                if (!(entity instanceof class_1308 mob) || target != null && !target.method_5805()) return true;
                // The target is applied again only when the current one is a different object, so
                // updateTarget's side effects are not repeated on every tick while the target
                // holds.
                if (mob.method_5968() != target) {
                    if (target == null) mob.method_5980(null);
                    else updateTarget(mob, target);
                }
                return false;
            });
            // An idle navigation drops its entry; a timeout that runs out first stops it.
            mobTargetPathMap.entrySet().removeIf(entry -> {
                class_1408 navigation = entry.getKey().method_5942();
                if (navigation.method_6357()) return true;
                // Each tick, the count drops by one before the check. A timeout of 0 or 1 stops
                // the walk on the first tick, and 600 stops it on the 600th tick, unless the
                // navigation goes idle before then.
                entry.setValue(entry.getValue() - 1);
                if (entry.getValue() > 0) return false;
                navigation.method_6340();
                return true;
            });
        });
    }
    // drops entries whose mob no longer exists in any world
    private static void clearTargetMap(class_3218 world) {
        if (!mobTargetEntityMap.isEmpty()) {
            // Entries are looked up in every world of the source's server, so a mob in another
            // dimension keeps its entry.
            mobTargetEntityMap.keySet().removeIf(uuid -> {
                for (class_3218 other : world.method_8503().method_3738()) if (other.method_14190(uuid) != null) return false;
                return true;
            });
        }
    }
    /**
     * Adds the mob to mobEntitySet, then calls method_5643 on the mob with a value built from the
     * target through the world and with -1, and then sets the target. Mobs of type class_5354 also
     * get the target's UUID and 1000. Hoglins have the target set through the HoglinBrainInvoker
     * mixin. Other mobs only get method_5980.
     */
    public static void updateTarget(class_1308 mob, class_1309 target) {
        mobEntitySet.add(mob.method_5667());
        mob.method_5643(mob.method_37908().method_48963().method_48812(target), -1);
        mob.method_5980(target);
        if (mob instanceof class_5354 angerable) {
            angerable.method_29513(target.method_5667());
            angerable.method_29514(1000);
        } else if (mob instanceof class_4760 hoglin) {
            HoglinBrainInvoker.setAttackTarget(hoglin, target);
        }
    }
}
