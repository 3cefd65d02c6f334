// Stand-in for Minecraft (net.minecraft.network.packet.s2c.play.PlayerListS2CPacket), intermediary names as the mod uses them.
package net.minecraft;

import java.util.UUID;

public class class_2703 implements class_2596 {
    /** Stand-in for net.minecraft.network.packet.s2c.play.PlayerListS2CPacket$Action. */
    public enum class_5893 {
        field_40700 // UPDATE_LISTED
    }

    /** Stand-in for net.minecraft.network.packet.s2c.play.PlayerListS2CPacket$Entry. */
    public record class_2705(UUID comp_1106) {
    }
}
