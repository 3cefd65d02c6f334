// Stand-in for Minecraft (net.minecraft.util.dynamic.Codecs), intermediary names as the mod uses them.
package net.minecraft;

import java.util.List;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import org.joml.Vector4f;

/**
 * Only these three members are defined here; Minecraft's Codecs holds many more codecs and
 * helpers.
 */
public class class_5699 {
    public static final Codec<String> field_41759 = Codec.STRING.validate(s -> s.isEmpty() ? DataResult.error(() -> "Expected non-empty string") : DataResult.success(s)); // NON_EMPTY_STRING
    public static final Codec<Vector4f> field_51364 = Codec.FLOAT.listOf().comapFlatMap( // VECTOR_4F
            list -> list.size() == 4 ? DataResult.success(new Vector4f(list.get(0), list.get(1), list.get(2), list.get(3)))
                    : DataResult.error(() -> "Expected 4 numbers, got " + list.size()),
            v -> List.of(v.x(), v.y(), v.z(), v.w()));

    public static Codec<Integer> method_48766(int min, int max) { // rangedInt
        return Codec.intRange(min, max);
    }
}
