// Stand-in for Minecraft (net.minecraft.util.StringIdentifiable), intermediary names as the mod uses them.
package net.minecraft;

import java.util.function.Supplier;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.JsonOps;

public interface class_3542 {
    String method_15434(); // asString

    static <E extends Enum<E> & class_3542> class_7292<E> method_28140(Supplier<E[]> values) { // createCodec
        return new class_7292<>(values.get());
    }

    /** Stand-in for net.minecraft.util.StringIdentifiable$EnumCodec: an enum by its string id. */
    class class_7292<E extends Enum<E> & class_3542> implements Codec<E> {
        private final E[] values;

        class_7292(E[] values) {
            this.values = values;
        }

        /** The constant with that id, or null. */
        public E byId(String id) {
            for (E value : values) if (value.method_15434().equals(id)) return value;
            return null;
        }

        @Override
        public DataResult<JsonElement> encodeStart(JsonOps ops, E value) {
            return DataResult.success(new JsonPrimitive(value.method_15434()));
        }

        @Override
        public DataResult<E> parse(JsonOps ops, JsonElement json) {
            E value = json != null && json.isJsonPrimitive() ? byId(json.getAsString()) : null;
            return value != null ? DataResult.success(value) : DataResult.error(() -> "Unknown element name:" + json);
        }
    }
}
