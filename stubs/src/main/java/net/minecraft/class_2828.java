// Stand-in for Minecraft (net.minecraft.network.packet.c2s.play.PlayerMoveC2SPacket), intermediary names as the mod uses them.
package net.minecraft;

public abstract class class_2828 implements class_2596 {
    /** Stand-in for net.minecraft.network.packet.c2s.play.PlayerMoveC2SPacket$LookAndOnGround. */
    public static class class_2831 extends class_2828 {
        public final float yaw;
        public final float pitch;
        public final boolean onGround;

        public class_2831(float yaw, float pitch, boolean onGround) {
            this.yaw = yaw;
            this.pitch = pitch;
            this.onGround = onGround;
        }
    }
}
