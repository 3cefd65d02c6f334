// Stand-in for DataFixerUpper (com.mojang.serialization): MapCodec, a codec for some fields of a JSON object.
package com.mojang.serialization;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.function.Function;

public abstract class MapCodec<A> {
    /** Reads this codec's fields from input. */
    public abstract DataResult<A> decode(JsonOps ops, JsonObject input);

    /** Adds this codec's fields for input to prefix and returns it. */
    public abstract DataResult<JsonObject> encode(A input, JsonOps ops, JsonObject prefix);

    /** The whole-object codec: decodes a JSON object, encodes to a new one. */
    public Codec<A> codec() {
        MapCodec<A> self = this;
        return new Codec<>() {
            public DataResult<JsonElement> encodeStart(JsonOps ops, A input) {
                return self.encode(input, ops, new JsonObject()).map(object -> object);
            }

            public DataResult<A> parse(JsonOps ops, JsonElement input) {
                return input != null && input.isJsonObject() ? self.decode(ops, input.getAsJsonObject())
                        : DataResult.error(() -> "Not a JSON object: " + input);
            }
        };
    }

    /** Decodes to value when decoding fails (field missing or invalid). */
    public MapCodec<A> orElse(A value) {
        MapCodec<A> self = this;
        return new MapCodec<>() {
            public DataResult<A> decode(JsonOps ops, JsonObject input) {
                DataResult<A> result = self.decode(ops, input);
                return result.isSuccess() ? result : DataResult.success(value);
            }

            public DataResult<JsonObject> encode(A input, JsonOps ops, JsonObject prefix) {
                return self.encode(input, ops, prefix);
            }
        };
    }

    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return RecordCodecBuilder.of(getter, this);
    }
}
