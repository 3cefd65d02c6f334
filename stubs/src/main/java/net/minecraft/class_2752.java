// Stand-in for Minecraft (net.minecraft.network.packet.s2c.play.EntityPassengersSetS2CPacket), intermediary names as the mod uses them.
package net.minecraft;

import java.util.List;

public class class_2752 implements class_2596 {
    public final int entityId;
    public final List<Integer> passengerIds;

    public class_2752(class_1297 entity) {
        this.entityId = entity.method_5628();
        this.passengerIds = entity.getPassengerList().stream().map(class_1297::method_5628).toList();
    }
}
