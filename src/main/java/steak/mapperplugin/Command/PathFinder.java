/*
 * Registers mp:pathfinder, which takes a PathStart position and a PathNode list and joins them
 * into one ordered list with the start first. It sends that list in a PathFinderPayload only to
 * the executing player. When method_44023 gives null, the command fails with ERROR_PLAYER_ONLY and
 * returns 0.
 */
package steak.mapperplugin.Command;

import com.mojang.brigadier.context.CommandContext;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2267;
import net.minecraft.class_2277;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

import steak.mapperplugin.ArgumentType.Vec3dListArgumentType;
import steak.mapperplugin.Packet.Server.PathFinderPayload;

public class PathFinder implements ICommand {
    @Override
    public CommandRegistrationCallback Init() {
        return (dispatcher, registryAccess, environment) ->
                dispatcher.register(class_2170.method_9247("mp:pathfinder")
                        .requires(source -> source.method_9259(2))
                        .then(class_2170.method_9244("PathStart", class_2277.method_9737())
                                .then(class_2170.method_9244("PathNode", Vec3dListArgumentType.vec3dList()).executes(PathFinder::execute))
                        )
                );
    }

    private static int execute(CommandContext<class_2168> context) {
        class_3222 sender = (context.getSource()).method_44023();
        if (sender != null) {
            class_243 start = class_2277.method_9736(context, "PathStart");
            List<class_2267> coordinateList = Vec3dListArgumentType.getVec3dList(context, "PathNode");
            List<class_243> posList = new ArrayList<>();
            // The start is added before the nodes so it is always at index 0: start A with nodes B
            // and C gives [A, B, C]. Each node is resolved with method_9708 against the source.
            posList.add(start);
            coordinateList.forEach((pp) -> posList.add(pp.method_9708(context.getSource())));
            ServerPlayNetworking.send(sender, new PathFinderPayload(posList));
            // The feedback key takes no arguments, and the flag here is false where the other
            // commands pass true.
            context.getSource().method_9226(() -> class_2561.method_43471("commands.pathfinder.apply"), false);
            return 1;
        } else {
            context.getSource().method_9213(ERROR_PLAYER_ONLY);
            return 0;
        }
    }
}
