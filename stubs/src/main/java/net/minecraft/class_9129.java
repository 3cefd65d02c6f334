// Stand-in for Minecraft (net.minecraft.network.RegistryByteBuf), intermediary names as the mod uses them.
package net.minecraft;

import io.netty.buffer.ByteBuf;

public class class_9129 extends class_2540 {
    public class_9129(ByteBuf parent) {
        super(parent);
    }
}
