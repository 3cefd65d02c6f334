/*
 * Builds the mp:gui command tree for sources with permission level 2. Each branch ends in send
 * with one packet payload and a translation key. open and close build GUIPayload records; js and
 * function build CefBrowserPacketPayload records. The open branch has four end points, one for
 * each count of trailing arguments given.
 */
package steak.mapperplugin.Command;

import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2232;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_8710;

import steak.mapperplugin.ArgumentType.WebSizeArgumentType;
import steak.mapperplugin.Packet.Server.CefBrowserPacketPayload;
import steak.mapperplugin.Packet.Server.GUIPayload;

/**
 * Registers "mp:gui open <URL> [<OffsetX> <OffsetY> [<Force> [<Blur>]]]", "mp:gui close",
 * "mp:gui js <FileName> <Script> [<Direct>]" and "mp:gui function <FileName> <Function> <Direct>
 * <Storage>". Each sends to the executing player only. Omitted offsets are 0px, Force false and
 * Blur true, as GUINetwork starts. close sends the url "null", which GUINetwork reads as close.
 */
public class GUI implements ICommand {
    @Override
    public CommandRegistrationCallback Init() {
        // StringArgumentType.string() reads one word or a quoted string, so URLs, file names and
        // scripts that hold spaces must be quoted. OffsetX and OffsetY come from
        // WebSizeArgumentType and are passed on as the text typed.
        return (dispatcher, registryAccess, environment) -> dispatcher.register(class_2170.method_9247("mp:gui")
                .requires(source -> source.method_9259(2))
                .then(class_2170.method_9247("open")
                        .then(class_2170.method_9244("URL", StringArgumentType.string())
                                .executes(context -> open(context, "0px", "0px", false, true))
                                .then(class_2170.method_9244("OffsetX", WebSizeArgumentType.webSize())
                                        .then(class_2170.method_9244("OffsetY", WebSizeArgumentType.webSize())
                                                .executes(context -> open(context, offset(context, "OffsetX"), offset(context, "OffsetY"), false, true))
                                                .then(class_2170.method_9244("Force", BoolArgumentType.bool())
                                                        .executes(context -> open(context, offset(context, "OffsetX"), offset(context, "OffsetY"), BoolArgumentType.getBool(context, "Force"), true))
                                                        .then(class_2170.method_9244("Blur", BoolArgumentType.bool())
                                                                .executes(context -> open(context, offset(context, "OffsetX"), offset(context, "OffsetY"), BoolArgumentType.getBool(context, "Force"), BoolArgumentType.getBool(context, "Blur")))))))))
                .then(class_2170.method_9247("close")
                        .executes(context -> send(context, new GUIPayload("null", "0px", "0px", false, false), "commands.gui.close")))
                .then(class_2170.method_9247("js")
                        .then(class_2170.method_9244("FileName", StringArgumentType.string())
                                .then(class_2170.method_9244("Script", StringArgumentType.string())
                                        .executes(context -> js(context, false))
                                        .then(class_2170.method_9244("Direct", BoolArgumentType.bool())
                                                .executes(context -> js(context, BoolArgumentType.getBool(context, "Direct")))))))
                .then(class_2170.method_9247("function")
                        .then(class_2170.method_9244("FileName", StringArgumentType.string())
                                .then(class_2170.method_9244("Function", StringArgumentType.string())
                                        .then(class_2170.method_9244("Direct", BoolArgumentType.bool())
                                                .then(class_2170.method_9244("Storage", class_2232.method_9441())
                                                        .executes(GUI::function)))))));
    }

    /**
     * Gives back the offset text as typed, for example "12px" or "-30v".
     */
    private static String offset(CommandContext<class_2168> context, String name) {
        return WebSizeArgumentType.getWebSize(context, name);
    }

    /**
     * The URL is passed as typed. Only the offsets, Force and Blur differ between the four open
     * end points.
     */
    private static int open(CommandContext<class_2168> context, String offsetX, String offsetY, boolean force, boolean blur) {
        String url = StringArgumentType.getString(context, "URL");
        return send(context, new GUIPayload(url, offsetX, offsetY, force, blur), "commands.gui.open");
    }

    /**
     * Direct is false when the argument is left off.
     */
    private static int js(CommandContext<class_2168> context, boolean direct) {
        String fileName = StringArgumentType.getString(context, "FileName");
        String script = StringArgumentType.getString(context, "Script");
        return send(context, new CefBrowserPacketPayload.SendJsString(fileName, script, direct), "commands.gui.js");
    }

    /**
     * The command storage under the Storage id (empty when nothing is stored) is read now and
     * sent along.
     */
    private static int function(CommandContext<class_2168> context) {
        String fileName = StringArgumentType.getString(context, "FileName");
        String function = StringArgumentType.getString(context, "Function");
        boolean direct = BoolArgumentType.getBool(context, "Direct");
        // The storage is read when the command runs, so later changes to it reach the client only
        // through another run.
        var storage = context.getSource().method_9211().method_22827().method_22546(class_2232.method_9443(context, "Storage"));
        return send(context, new CefBrowserPacketPayload.RunFunctionWithParameters(fileName, function, direct, storage), "commands.gui.function");
    }

    /**
     * With a player source, it sends the payload, sends the feedback key with the player's name to
     * the source and, through the true flag, to other operators, and returns 1. A source with no
     * player, such as the server console, gets ERROR_PLAYER_ONLY and 0, and nothing is sent.
     */
    private static int send(CommandContext<class_2168> context, class_8710 payload, String key) {
        class_3222 player = context.getSource().method_44023();
        if (player != null) {
            ServerPlayNetworking.send(player, payload);
            context.getSource().method_9226(() -> class_2561.method_43469(key, player.method_5477()), true);
            return 1;
        } else {
            context.getSource().method_9213(ERROR_PLAYER_ONLY);
            return 0;
        }
    }
}
