// Stand-in for Minecraft (net.minecraft.network.packet.s2c.play.PositionFlag), intermediary names as the mod uses them.
package net.minecraft;

public enum class_2709 {
    X, Y, Z, Y_ROT, X_ROT
}
