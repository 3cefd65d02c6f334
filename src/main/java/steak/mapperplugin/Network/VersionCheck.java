/*
 * Gates logins on the client's mod version. When the login query phase starts, the server sends an
 * empty version_check query. The reply handler hands a reason text to the handler's method_14380
 * when the client did not understand the query. It does the same when
 * VersionComparator.isCompatible rejects the reported version against MapperPlugin.MOD_VERSION.
 */
package steak.mapperplugin.Network;

import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerLoginConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerLoginNetworking;
import net.minecraft.class_124;
import net.minecraft.class_2561;

import steak.mapperplugin.MapperPlugin;
import steak.mapperplugin.Utils.VersionComparator;

public class VersionCheck {
    public static void NetWorkRegister() {
        ServerLoginConnectionEvents.QUERY_START.register((handler, server, sender, synchronizer) ->
                sender.sendPacket(MapperPlugin.IdentifierMod("version_check"), PacketByteBufs.empty())
        );
        ServerLoginNetworking.registerGlobalReceiver(MapperPlugin.IdentifierMod("version_check"), (server, handler, understood, buf, synchronizer, responseSender) -> {
            // understood is false when the client sent no answer on this channel, so there is no
            // version to read and a fixed message is used.
            if (!understood) {
                handler.method_14380(class_2561.method_30163("您未安装必要模组 MapperPlugin 或您当前的模组版本过低，请尝试安装版本至少为1.4.4"));
                return;
            }
            // The reply is read as a single string, and the rejection text shows it beside the
            // fixed 1.4.4.
            String clientVersion = buf.method_19772();
            if (!checkVersion(clientVersion)) {
                class_2561 reason = class_2561.method_43469("client.mapperplugin.version.invalid", "MapperPlugin").method_27692(class_124.field_1054)
                        .method_27693("\n")
                        .method_10852(class_2561.method_43469("client.mapperplugin.version.invalid.list", clientVersion, "1.4.4").method_27692(class_124.field_1068));
                handler.method_14380(reason);
            }
        });
    }

    private static boolean checkVersion(String clientVersion) {
        String serverVersion = MapperPlugin.MOD_VERSION;
        return VersionComparator.isCompatible(clientVersion, serverVersion);
    }
}
