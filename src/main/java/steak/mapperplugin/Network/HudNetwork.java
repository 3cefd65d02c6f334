/*
 * Client receivers that route four HUD payload kinds to HudUtil: replace the HUD data, add an
 * identifier, clear one or all, and send nbt data to one identifier. A private-score payload goes
 * to the ScoreboardManager singleton, which either resets or sets one objective's score. On
 * disconnect both are cleared so nothing shown on one server lingers on the next.
 */
package steak.mapperplugin.Network;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_310;
import net.minecraft.class_634;

import steak.mapperplugin.Hud.ScoreboardManager;
import steak.mapperplugin.Packet.Server.HUDPayload;
import steak.mapperplugin.Packet.Server.PrivateScorePayload;
import steak.mapperplugin.Utils.HudUtil;

@Environment(EnvType.CLIENT)
public class HudNetwork implements INetwork{
	@Override
	public void register() {
        ClientPlayNetworking.registerGlobalReceiver(HUDPayload.Data.ID,  (payload, context) -> {
            HudUtil.update(payload.huds());
        });
        ClientPlayNetworking.registerGlobalReceiver(HUDPayload.Add.ID, (payload, context) -> {
            HudUtil.add(payload.identifier());
        });
        ClientPlayNetworking.registerGlobalReceiver(HUDPayload.Clear.ID, (payload, context) -> {
            HudUtil.clear(payload.identifier(), payload.all());
        });
        ClientPlayNetworking.registerGlobalReceiver(HUDPayload.Send.ID, (payload, context) -> {
            HudUtil.dataHandler(payload.identifier(), payload.nbt());
        });
        ClientPlayNetworking.registerGlobalReceiver(PrivateScorePayload.ID, (payload, context) -> {
			String objectiveName = payload.objectiveName();
			int score = payload.score();
			boolean reset = payload.reset();
			ScoreboardManager scoreboardManager = ScoreboardManager.getInstance();
			// When reset is true the objective name and score are ignored and reset() is called
			// instead.
			if (reset)
                scoreboardManager.reset();
            else
				scoreboardManager.setScore(objectiveName, score);
        });
	}

	@Override
	public void onClientDisconnected(class_634 handler, class_310 client) {
		// A null identifier with all set to true is the clear-everything form of HudUtil.clear.
		HudUtil.clear(null, true);
		ScoreboardManager.getInstance().reset();
	}
}
