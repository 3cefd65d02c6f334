/*
 * Client receiver for path-finding payloads. It starts PathFinderUtil's tick checker when
 * registered, then hands payloads on only while PathFinderUtil.outTime is true.
 */
package steak.mapperplugin.Network;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

import steak.mapperplugin.Packet.Server.PathFinderPayload;
import steak.mapperplugin.Utils.PathFinderUtil;

@Environment(EnvType.CLIENT)
public class PathFinderNetwork implements INetwork {
    @Override
    public void register() {
        PathFinderUtil.TickTimeChecker();
        ClientPlayNetworking.registerGlobalReceiver(PathFinderPayload.ID, (payload, context) -> {
            // While outTime is false the payload is dropped and any held tempPayload is cleared.
            if (!PathFinderUtil.outTime) {
                PathFinderUtil.tempPayload = null;
                return;
            }
            PathFinderUtil.pathFinderHandle(payload, context.player());
        });
    }
}
