// Stand-in for Minecraft (net.minecraft.network.packet.CustomPayload), intermediary names as the mod uses them.
package net.minecraft;

public interface class_8710 {
    class_8710.class_9154<? extends class_8710> method_56479(); // getId

    /** Stand-in for net.minecraft.network.packet.CustomPayload$Id. */
    record class_9154<T extends class_8710>(class_2960 id) {
    }
}
