// Stand-in for Minecraft (net.minecraft.network.codec.PacketCodecs), intermediary names as the mod uses them.
package net.minecraft;

import io.netty.buffer.ByteBuf;

public class class_9135 {
    public static final class_9139<ByteBuf, Boolean> field_48547 = class_9139.method_56438((value, buf) -> buf.writeBoolean(value), ByteBuf::readBoolean); // BOOL
    public static final class_9139<ByteBuf, String> field_48554 = class_9139.method_56438( // STRING
            (value, buf) -> class_2540.writeString(buf, value), class_2540::readString);
}
