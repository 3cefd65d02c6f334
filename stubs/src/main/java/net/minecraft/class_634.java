// Stand-in for Minecraft (net.minecraft.client.network.ClientPlayNetworkHandler), intermediary names as the mod uses them.
package net.minecraft;

import com.mojang.authlib.GameProfile;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for net.minecraft.client.network.ClientPlayNetworkHandler: the client end of the
 * loopback to serverPlayer. The host puts one class_640 per player in playerListEntries (by uuid).
 */
public class class_634 extends class_8673 {
    public final class_3222 serverPlayer;
    public final class_637 field_3691; // commandSource
    public final Map<UUID, class_640> playerListEntries = new LinkedHashMap<>();
    private final GameProfile profile;

    public class_634(class_310 client, class_3222 serverPlayer) {
        super(client);
        this.serverPlayer = serverPlayer;
        this.profile = serverPlayer.method_7334();
        this.field_3691 = new class_637(this, client);
    }

    public GameProfile method_2879() { return profile; } // getProfile
    public Collection<class_640> method_2880() { return playerListEntries.values(); } // getPlayerList

    /** sendChatCommand: the server runs the command (no leading slash) as this player. */
    public void method_45730(String command) {
        serverPlayer.server.method_3734().method_44252(serverPlayer.method_5671(), command);
    }

    /**
     * Where sendPacket hands packets: the server end of the loopback sets it to apply a packet to
     * the server player (e.g. a look packet turns it). Until then packets are dropped.
     */
    public static java.util.function.BiConsumer<class_3222, class_2596> packetSink = (player, packet) -> { };

    @Override
    public void method_52787(class_2596 packet) {
        packetSink.accept(serverPlayer, packet);
    }
}
