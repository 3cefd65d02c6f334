/*
 * Adds the mp:rotate command, which turns a chosen entity either to an explicit rotation or toward
 * a position or another entity. rotation handles the explicit form: for a class_3222 target the
 * yaw and pitch go to its client in a RotatePayload, and for any other entity they are written
 * onto the entity on the server. pos handles both facing forms by calling the entity's method_5702
 * with an anchor and a point, and it does not branch on players. Both forms report the same
 * success message naming the entity.
 */
package steak.mapperplugin.Command;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1297;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2183;
import net.minecraft.class_2186;
import net.minecraft.class_2270;
import net.minecraft.class_2277;
import net.minecraft.class_241;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3532;

import steak.mapperplugin.Packet.Server.RotatePayload;

public class Rotate implements ICommand {

	@Override
	public CommandRegistrationCallback Init() {
		
		// mp:rotate
		return (dispatcher, access, env) -> dispatcher.register(
        		class_2170.method_9247("mp:rotate")
        		.requires((source) -> source.method_9259(2) )
        		
        		.then(class_2170.method_9244("Entity", class_2186.method_9309())
		        		.then(class_2170.method_9244("Rotation", class_2270.method_9717())			// 회전
		        				.executes(Rotate::rotation))
		        		
		        		.then(class_2170.method_9247("facing")												// 바라보는 위치 변경
				        		.then(class_2170.method_9244("Pos", class_2277.method_9737())
				        				.executes((context) -> pos(context, class_2277.method_9736(context, "Pos"), class_2183.class_2184.field_9853)))
		        		
				        		.then(class_2170.method_9247("entity")												// 바라보는 엔티티 변경
						        		.then(class_2170.method_9244("Target", class_2186.method_9309())
									        	.executes((context) -> pos(context, class_2186.method_9313(context, "Target").method_33571(), class_2183.class_2184.field_9853))
									        	.then(class_2170.method_9244("FacingAnchor", class_2183.method_9295())
													.executes((context) -> pos(context, class_2186.method_9313(context, "Target").method_33571(), class_2183.method_9294(context, "FacingAnchor")))))))));
	}
	
    private static int rotation(CommandContext<class_2168> context) throws CommandSyntaxException {
        class_1297 entity = class_2186.method_9313(context, "Entity");
        // The Rotation argument is resolved against the command source, so its result can depend
        // on that source. field_1342 is then used as yaw and field_1343 as pitch.
        class_241 rotation = class_2270.method_9716(context, "Rotation").method_9709(context.getSource());
        // Both values pass through class_3532.method_15393 before they are sent or applied.
        float yaw = class_3532.method_15393(rotation.field_1342);
        float pitch = class_3532.method_15393(rotation.field_1343);
        // A player is not rotated on the server here; only the payload is sent, so the result
        // depends on that player's client handling RotatePayload.
        if (entity instanceof class_3222 player) {
        	ServerPlayNetworking.send(player, new RotatePayload(yaw, pitch));
        } else {
            // For other entities the yaw goes through both method_36456 and method_5847, and the
            // pitch through method_36457. field_5982 and field_6004 are then set to the same yaw
            // and pitch.
            entity.method_36456(yaw);
            entity.method_5847(yaw);
            entity.method_36457(pitch);
            entity.field_5982 = yaw;
            entity.field_6004 = pitch;
        }

		context.getSource().method_9226(() -> class_2561.method_43469("commands.rotate.success", new Object[] {entity.method_5477()}), true);
        return 1;
    }

	private static int pos(CommandContext<class_2168> context, class_243 pos, class_2183.class_2184 anchor) throws CommandSyntaxException {
		// The Entity argument is resolved here rather than by the callers, which only resolve the
		// point and the anchor.
		class_1297 entity = class_2186.method_9313(context, "Entity");
		entity.method_5702(anchor, pos);

		context.getSource().method_9226(() -> class_2561.method_43469("commands.rotate.success", new Object[] {entity.method_5477()}), true);
		return 1;
	}
}
