package steak.mapperplugin.Command;

import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

import java.util.Arrays;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_8710;

import steak.mapperplugin.ArgumentType.EnumType.InputOperateArgumentType;
import steak.mapperplugin.ArgumentType.EnumType.InputPermissionArgumentType;
import steak.mapperplugin.Packet.Server.InputPayload;

/**
 * Registers mp:input, which sets the input permissions, cooldowns and operations of a player.
 */
public class Input implements ICommand {
    @Override
    public CommandRegistrationCallback Init() {
        return (dispatcher, registryAccess, environment) -> {
            // mp:input cooldown all|<target> <Ticks>: one literal per target, so the parser refuses
            // any other name.
            LiteralArgumentBuilder<class_2168> cooldown = class_2170.method_9247("cooldown")
                    .then(class_2170.method_9247("all").then(ticks(null)));
            for (CooldownTarget target : CooldownTarget.values())
                cooldown.then(class_2170.method_9247(target.name().toLowerCase()).then(ticks(target)));

            dispatcher.register(class_2170.method_9247("mp:input")
                    .requires(source -> source.method_9259(2))
                    .then(class_2170.method_9247("permission")
                            .then(class_2170.method_9244("Permission", InputPermissionArgumentType.permission())
                                    .then(class_2170.method_9244("State", BoolArgumentType.bool())
                                            .executes(Input::permission))))
                    .then(cooldown)
                    .then(class_2170.method_9247("operate")
                            .then(class_2170.method_9244("Operate", InputOperateArgumentType.operate())
                                    .executes(Input::operate))));
        };
    }

    private static RequiredArgumentBuilder<class_2168, Integer> ticks(CooldownTarget target) {
        return class_2170.method_9244("Ticks", IntegerArgumentType.integer(0))
                .executes(context -> cooldown(context, target));
    }

    private static int permission(CommandContext<class_2168> context) {
        InputPermissionArgumentType.Enum permission = InputPermissionArgumentType.getPermission(context, "Permission");
        boolean state = BoolArgumentType.getBool(context, "State");
        return send(context, "commands.input.permission.apply", permission.method_15434(), state,
                new InputPayload.Permission(permission, state));
    }

    /**
     * A null target is all. The client clears every cooldown on target byte -1, so all sends -1
     * only for 0 ticks and otherwise one payload per target.
     */
    private static int cooldown(CommandContext<class_2168> context, CooldownTarget target) {
        int ticks = IntegerArgumentType.getInteger(context, "Ticks");
        if (target != null)
            return send(context, "commands.input.cooldown.apply", target.name().toLowerCase(), ticks,
                    new InputPayload.Cooldown((byte) target.ordinal(), ticks));
        class_8710[] payloads = ticks == 0 ? new class_8710[] {new InputPayload.Cooldown((byte) -1, 0)}
                : Arrays.stream(CooldownTarget.values()).map(t -> new InputPayload.Cooldown((byte) t.ordinal(), ticks)).toArray(class_8710[]::new);
        return send(context, "commands.input.cooldown.all", "all", ticks, payloads);
    }

    private static int operate(CommandContext<class_2168> context) {
        InputOperateArgumentType.Enum operate = InputOperateArgumentType.getOperate(context, "Operate");
        return send(context, "commands.input.operate.apply", operate.method_15434(), null, new InputPayload.Operate(operate));
    }

    /**
     * Sends the payloads to the player who ran the command, with feedback taking (what, player,
     * value). Returns 0 with ERROR_PLAYER_ONLY when the source has no player.
     */
    private static int send(CommandContext<class_2168> context, String key, String what, Object value, class_8710... payloads) {
        class_3222 player = context.getSource().method_44023();
        if (player != null) {
            for (class_8710 payload : payloads) ServerPlayNetworking.send(player, payload);
            context.getSource().method_9226(() -> class_2561.method_43469(key, what, player.method_5477(), value), true);
            return 1;
        } else {
            context.getSource().method_9213(ERROR_PLAYER_ONLY);
            return 0;
        }
    }

    /**
     * What a cooldown applies to; the ordinal is what InputPayload.Cooldown sends, so reordering
     * constants changes which input each byte names.
     */
    public enum CooldownTarget {
        ATTACK, USE, PICK_ITEM, JUMP, SNEAK, SPRINT, SWAP_HAND, DROP_ITEM
    }
}
