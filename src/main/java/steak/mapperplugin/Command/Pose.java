/*
 * Adds the mp:pose command, which sets or clears a pose override for the player who runs it and
 * tells that player's client through a PosePayload. With a Pose argument, execute resolves the
 * name to a class_4050 constant, records it in playerPoseMap under the player's UUID and sends the
 * constant's index. Without an argument, reset removes the map entry and sends -1. Init only
 * supplies the command tree; setupEvents must be called separately to register the disconnect
 * handler that drops a leaving player's entry.
 */
package steak.mapperplugin.Command;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.HashMap;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_4050;

import steak.mapperplugin.Packet.Server.PosePayload;

public class Pose implements ICommand {

	/**
	 * Static map from player UUID to the last pose set by execute; a missing key means no override
	 * is active. Because it is public and static, code can read it without a Pose instance.
	 */
	public static HashMap<UUID, class_4050> playerPoseMap = new HashMap<UUID, class_4050>();
	
	@Override
	public CommandRegistrationCallback Init() {
		
		// The bare literal runs reset and the Pose string argument runs execute; both branches sit
		// behind the method_9259(2) check on the source. StringArgumentType.string() accepts a
		// single word or a quoted string.
		return (dispatcher, access, env) -> dispatcher.register(
                class_2170.method_9247("mp:pose")
                .requires((source) -> source.method_9259(2) )
                
                .then(class_2170.method_9244("Pose", StringArgumentType.string())
                	.suggests((ctx, builder) -> suggestPoses(builder))
                	.executes(Pose::execute))
                
                .executes(Pose::reset));
	}
	
    private static int execute(CommandContext<class_2168> context) throws CommandSyntaxException {
        class_3222 entity = context.getSource().method_44023();

        if (entity != null) {	
        	String poseName = StringArgumentType.getString(context, "Pose");
            int poseIndex;
            
        	try {
        		// The name is upper-cased before valueOf, so matching ignores case and the
        		// lower-case suggestions still resolve; for example, input "Abc" is looked up as
        		// "ABC".
        		poseIndex = class_4050.valueOf(poseName.toUpperCase()).method_56081();
            } catch (IllegalArgumentException e) {
    	        // valueOf throws IllegalArgumentException when no constant matches; that is turned
    	        // into a command syntax error carrying the upper-cased name.
    	        throw new SimpleCommandExceptionType(class_2561.method_43469("commands.pose.invalid", new Object[] {poseName.toUpperCase()})).create();
            }
        	
        	// The constant is fetched back from values() using the index method_56081 returned,
        	// and the payload carries that same index.
        	class_4050 pose = class_4050.values()[poseIndex];
        	playerPoseMap.put(entity.method_5667(), pose);
        	ServerPlayNetworking.send(entity, new PosePayload(poseIndex));
        	
        	context.getSource().method_9226(() -> class_2561.method_43469("commands.pose.success", new Object[] {entity.method_5477(), pose.toString()}), true);
            return 1;
        } else {
        	context.getSource().method_9213(ERROR_PLAYER_ONLY);
            return 0;
        }
    }
    
    private static int reset(CommandContext<class_2168> context) {
        class_3222 entity = context.getSource().method_44023();

        if (entity != null) {
        	playerPoseMap.remove(entity.method_5667());
        	// -1 is the reset value, below any index that execute sends. It is sent even if the
        	// map had no entry for this player.
        	ServerPlayNetworking.send(entity, new PosePayload(-1));
        	
        	context.getSource().method_9226(() -> class_2561.method_43469("commands.pose.reset", new Object[] {entity.method_5477()}), true);
            return 1;
        } else {
        	context.getSource().method_9213(ERROR_PLAYER_ONLY);
            return 0;
        }
    }

    private CompletableFuture<Suggestions> suggestPoses(SuggestionsBuilder builder) {
        class_4050[] poses = class_4050.values();

        for (class_4050 pose : poses) {
            // Names are offered in lower case; execute upper-cases them again before the lookup.
            builder.suggest(pose.name().toLowerCase());
        }

        return builder.buildFuture();
    }
    
	@Override
	public void setupEvents() {
		// 로그아웃하였을 때
		ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
			// Removing a UUID that is not in the map does nothing, so players who never used the
			// command are handled too.
			class_3222 entity = handler.method_32311();
			playerPoseMap.remove(entity.method_5667());
			}
		);
	}
}
