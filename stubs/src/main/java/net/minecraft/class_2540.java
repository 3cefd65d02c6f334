// Stand-in for Minecraft (net.minecraft.network.PacketByteBuf), intermediary names as the mod uses them.
package net.minecraft;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.DuplicatedByteBuf;

/** A netty buffer with Minecraft's wire forms: var-ints, length-prefixed strings, NBT and so on. */
@SuppressWarnings("deprecation")
public class class_2540 extends DuplicatedByteBuf {
    public class_2540(ByteBuf parent) {
        super(parent);
    }

    public static void writeVarInt(ByteBuf buf, int value) {
        while ((value & ~0x7F) != 0) {
            buf.writeByte((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        buf.writeByte(value);
    }

    public static int readVarInt(ByteBuf buf) {
        int value = 0;
        for (int shift = 0; ; shift += 7) {
            if (shift >= 35) throw new IllegalStateException("VarInt too big");
            byte b = buf.readByte();
            value |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) return value;
        }
    }

    public static void writeString(ByteBuf buf, String value) {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        writeVarInt(buf, bytes.length);
        buf.writeBytes(bytes);
    }

    /**
     * No length limit is checked, and a negative length throws NegativeArraySizeException; vanilla
     * caps strings at 32767 characters and throws a DecoderException.
     */
    public static String readString(ByteBuf buf) {
        byte[] bytes = new byte[readVarInt(buf)];
        buf.readBytes(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    public UUID method_10790() { return new UUID(readLong(), readLong()); } // readUuid
    public class_2540 method_10797(UUID uuid) { writeLong(uuid.getMostSignificantBits()); writeLong(uuid.getLeastSignificantBits()); return this; } // writeUuid
    /**
     * NBT goes out as a presence boolean and SNBT text, so the bytes differ from vanilla's binary
     * NBT, which marks null with an end tag.
     */
    public class_2540 method_10794(class_2520 nbt) { // writeNbt
        boolean present = nbt != null;
        writeBoolean(present);
        if (present) writeString(this, nbt.toString());
        return this;
    }
    public class_2487 method_10798() { return readBoolean() ? class_2522.parse(readString(this)) : null; } // readNbt
    /**
     * Unlike vanilla, the length is not checked against the readable bytes before the array is
     * allocated.
     */
    public byte[] method_10795() { byte[] bytes = new byte[method_10816()]; readBytes(bytes); return bytes; } // readByteArray
    public class_2540 method_10813(byte[] bytes) { method_10804(bytes.length); writeBytes(bytes); return this; } // writeByteArray
    public class_2540 method_10804(int value) { writeVarInt(this, value); return this; }
    public int method_10816() { return readVarInt(this); }
    public class_2960 method_10810() { return class_2960.method_60654(method_19772()); } // readIdentifier
    public class_2540 method_10812(class_2960 id) { return method_10814(id.toString()); } // writeIdentifier
    public class_2540 method_10814(String value) { writeString(this, value); return this; }
    public String method_19772() { return readString(this); }
    public class_2540 method_10817(Enum<?> value) { return method_10804(value.ordinal()); } // writeEnumConstant
    public <T extends Enum<T>> T method_10818(Class<T> type) { return type.getEnumConstants()[method_10816()]; } // readEnumConstant
    public <T> List<T> method_34066(class_9141<? super class_2540, T> reader) { // readList
        int size = method_10816();
        List<T> list = new ArrayList<>(size);
        for (int i = 0; i < size; i++) list.add(reader.decode(this));
        return list;
    }
    public class_2540 method_52941(float value) { writeFloat(value); return this; }
    public void method_52955(class_243 vec) { writeDouble(vec.field_1352); writeDouble(vec.field_1351); writeDouble(vec.field_1350); } // writeVec3d
    public class_243 method_52996() { return new class_243(readDouble(), readDouble(), readDouble()); } // readVec3d
    public class_2540 method_52964(boolean value) { writeBoolean(value); return this; }
    public class_2540 method_52974(long value) { writeLong(value); return this; }
    public class_2540 method_52997(int value) { writeByte(value); return this; }
    public class_2540 method_53002(int value) { writeInt(value); return this; }
}
