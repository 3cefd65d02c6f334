/*
 * Encode and decode pairs for four-float vectors, lists of byte arrays, and identifier-keyed maps
 * holding one array or a list of arrays per key. Each decode reads exactly the sequence its encode
 * writes, so the two halves must change together. Collections are prefixed with their element
 * count. RESOURCES_MAP reuses BYTE_BUF_LIST for every value.
 */
package steak.mapperplugin.Utils;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_9139;

import org.joml.Vector4f;

public class CodecUtils {
    /**
     * Writes x, y, z, w as four Netty floats, 16 bytes in all, and reads them back in the same
     * order.
     */
    public static final class_9139<ByteBuf, Vector4f> VECTOR4F = new class_9139<ByteBuf, Vector4f>() {
        @Override
        public Vector4f decode(ByteBuf byteBuf) {
            return new Vector4f(byteBuf.readFloat(), byteBuf.readFloat(), byteBuf.readFloat(), byteBuf.readFloat());
        }

        @Override
        public void encode(ByteBuf byteBuf, Vector4f vector4f) {
            byteBuf.writeFloat(vector4f.x());
            byteBuf.writeFloat(vector4f.y());
            byteBuf.writeFloat(vector4f.z());
            byteBuf.writeFloat(vector4f.w());
        }
    };

    /**
     * Writes the count, then each array. An empty list writes only a count of 0 and decodes to an
     * empty ArrayList.
     */
    public static final class_9139<class_2540, List<byte[]>> BYTE_BUF_LIST = new class_9139<class_2540, List<byte[]>>(){

        @Override
        public List<byte[]> decode(class_2540 buf) {
            List<byte[]> result = new ArrayList<>();
            int size = buf.method_10816();
            for (int i = 0; i < size; i++) {
                result.add(buf.method_10795());
            }
            return result;
        }

        @Override
        public void encode(class_2540 buf, List<byte[]> list) {
            buf.method_10804(list.size());
            for (byte[] bytes : list) {
                buf.method_10813(bytes);
            }
        }
    };

    /**
     * On decode, a key that appears twice keeps the later value, because put overwrites. Encode
     * order follows HashMap iteration, which decode does not depend on.
     */
    public static final class_9139<class_2540, HashMap<class_2960, byte[]>> RESOURCE_MAP = new class_9139<class_2540, HashMap<class_2960, byte[]>>(){

        @Override
        public HashMap<class_2960, byte[]> decode(class_2540 buf) {
            HashMap<class_2960, byte[]> map = new HashMap<>();

            int mapSize = buf.method_10816();

            for (int i = 0; i < mapSize; i++) {
                class_2960 key = buf.method_10810();
                byte[] value = buf.method_10795();
                map.put(key, value);
            }
            return map;
        }

        @Override
        public void encode(class_2540 buf, HashMap<class_2960, byte[]> map) {
            buf.method_10804(map.size());

            for (Map.Entry<class_2960, byte[]> entry : map.entrySet()) {
                class_2960 identifier = entry.getKey();
                byte[] data = entry.getValue();

                buf.method_10812(identifier);
                buf.method_10813(data);

            }

        }
    };

    /**
     * A map with one key holding two arrays is written as count 1, the identifier, count 2, then
     * the two arrays.
     */
    public static final class_9139<class_2540, HashMap<class_2960, List<byte[]>>> RESOURCES_MAP = new class_9139<class_2540, HashMap<class_2960, List<byte[]>>>() {
        @Override
        public HashMap<class_2960, List<byte[]>> decode(class_2540 buf) {
            HashMap<class_2960, List<byte[]>> map = new HashMap<>();

            int mapSize = buf.method_10816();

            for (int i = 0; i < mapSize; i++) {
                class_2960 key = buf.method_10810();
                List<byte[]> value = BYTE_BUF_LIST.decode(buf);
                map.put(key, value);
            }
            return map;
        }

        @Override
        public void encode(class_2540 buf, HashMap<class_2960, List<byte[]>> map) {
            buf.method_10804(map.size());

            for (Map.Entry<class_2960, List<byte[]>> entry : map.entrySet()) {
                class_2960 identifier = entry.getKey();
                List<byte[]> data = entry.getValue();

                buf.method_10812(identifier);
                BYTE_BUF_LIST.encode(buf, data);
            }
        }
    };
}
