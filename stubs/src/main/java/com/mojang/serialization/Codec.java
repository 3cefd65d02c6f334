// Stand-in for DataFixerUpper (com.mojang.serialization): Codec, a two-way converter between values and Gson JSON.
package com.mojang.serialization;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;

/** Implementations supply encodeStart and parse; the ops argument only names the JSON format. */
public interface Codec<A> {
    /**
     * DataFixerUpper's Codec works with any DynamicOps format and derives encodeStart and parse
     * from encode and decode. Here each codec implements only these two JSON methods directly.
     */
    DataResult<JsonElement> encodeStart(JsonOps ops, A input);

    DataResult<A> parse(JsonOps ops, JsonElement input);

    Codec<String> STRING = of(JsonPrimitive::new, json -> json.isJsonPrimitive() && json.getAsJsonPrimitive().isString()
            ? DataResult.success(json.getAsString()) : DataResult.error(() -> "Not a string: " + json));
    Codec<Boolean> BOOL = of(JsonPrimitive::new, json -> {
        if (json.isJsonPrimitive() && json.getAsJsonPrimitive().isBoolean()) {
            return DataResult.success(json.getAsBoolean());
        }
        if (json.isJsonPrimitive() && json.getAsJsonPrimitive().isNumber()) {
            return DataResult.success(json.getAsNumber().intValue() != 0);
        }
        return DataResult.error(() -> "Not a boolean: " + json);
    });
    Codec<Integer> INT = number("int", Number::intValue);
    Codec<Float> FLOAT = number("float", Number::floatValue);

    private static <A> Codec<A> of(Function<? super A, ? extends JsonElement> encoder,
                                   Function<JsonElement, DataResult<A>> decoder) {
        return of(encoder, decoder, false);
    }

    private static <A> Codec<A> of(Function<? super A, ?> encoder, Function<JsonElement, DataResult<A>> decoder,
                                   boolean encoderGivesResult) {
        return new Codec<>() {
            @SuppressWarnings("unchecked")
            public DataResult<JsonElement> encodeStart(JsonOps ops, A input) {
                if (input == null) {
                    return DataResult.error(() -> "Cannot encode null");
                }
                Object out = encoder.apply(input);
                return encoderGivesResult ? (DataResult<JsonElement>) out : DataResult.success((JsonElement) out);
            }

            public DataResult<A> parse(JsonOps ops, JsonElement input) {
                return input == null || input.isJsonNull()
                        ? DataResult.error(() -> "Missing value") : decoder.apply(input);
            }
        };
    }

    private static <N extends Number> Codec<N> number(String kind, Function<Number, N> convert) {
        return of(JsonPrimitive::new, json -> json.isJsonPrimitive() && json.getAsJsonPrimitive().isNumber()
                ? DataResult.success(convert.apply(json.getAsNumber()))
                : DataResult.error(() -> "Not a " + kind + ": " + json));
    }

    static Codec<Integer> intRange(int min, int max) {
        return INT.validate(v -> v >= min && v <= max ? DataResult.success(v)
                : DataResult.error(() -> "Value " + v + " outside of range [" + min + ", " + max + "]"));
    }

    /**
     * DataFixerUpper's list codec keeps the elements that decoded successfully as a partial
     * result. Here one failing element makes the whole list an error with no partial value.
     */
    static <E> Codec<List<E>> list(Codec<E> element) {
        return Codec.<List<E>>of(list -> {
            JsonArray array = new JsonArray();
            List<String> errors = new ArrayList<>();
            for (E e : list) {
                element.encodeStart(JsonOps.INSTANCE, e).ifSuccess(array::add).ifError(err -> errors.add(err.message()));
            }
            return errors.isEmpty() ? DataResult.success(array) : DataResult.error(() -> String.join("; ", errors));
        }, json -> {
            if (!json.isJsonArray()) {
                return DataResult.error(() -> "Not a list: " + json);
            }
            List<E> out = new ArrayList<>();
            List<String> errors = new ArrayList<>();
            for (JsonElement e : json.getAsJsonArray()) {
                element.parse(JsonOps.INSTANCE, e).ifSuccess(out::add).ifError(err -> errors.add(err.message()));
            }
            return errors.isEmpty() ? DataResult.success(Collections.unmodifiableList(out))
                    : DataResult.error(() -> String.join("; ", errors));
        }, true);
    }

    default Codec<List<A>> listOf() {
        return list(this);
    }

    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return flatXmap(a -> DataResult.success(to.apply(a)), s -> DataResult.success(from.apply(s)));
    }

    default <S> Codec<S> comapFlatMap(Function<? super A, ? extends DataResult<? extends S>> to,
                                      Function<? super S, ? extends A> from) {
        return flatXmap(to, s -> DataResult.success(from.apply(s)));
    }

    default <S> Codec<S> flatXmap(Function<? super A, ? extends DataResult<? extends S>> to,
                                  Function<? super S, ? extends DataResult<? extends A>> from) {
        return Codec.<S>of(s -> from.apply(s).<A>map(a -> a).flatMap(a -> this.encodeStart(JsonOps.INSTANCE, a)),
                json -> this.parse(JsonOps.INSTANCE, json).flatMap(a -> to.apply(a).<S>map(s -> s)), true);
    }

    /** Runs check after decoding and before encoding; its error (and message) is the codec's result. */
    default Codec<A> validate(Function<A, DataResult<A>> check) {
        return flatXmap(check, check);
    }

    /** Decodes to value when this codec's decoding fails. */
    default Codec<A> orElse(A value) {
        return Codec.<A>of(a -> this.encodeStart(JsonOps.INSTANCE, a), json -> {
            DataResult<A> result = this.parse(JsonOps.INSTANCE, json);
            return result.isSuccess() ? result : DataResult.success(value);
        }, true);
    }

    /** A required field; a missing (or JSON null) field is an error. */
    default MapCodec<A> fieldOf(String name) {
        Codec<A> self = this;
        return new MapCodec<>() {
            public DataResult<A> decode(JsonOps ops, JsonObject input) {
                JsonElement value = input.get(name);
                return value == null || value.isJsonNull()
                        ? DataResult.error(() -> "No key " + name + " in " + input) : self.parse(ops, value);
            }

            public DataResult<JsonObject> encode(A input, JsonOps ops, JsonObject prefix) {
                return self.encodeStart(ops, input).map(json -> {
                    prefix.add(name, json);
                    return prefix;
                });
            }
        };
    }
}
