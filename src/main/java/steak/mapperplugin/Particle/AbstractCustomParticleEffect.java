/*
 * Immutable particle options holding a source name, a size, start and end RGBA colours, two light
 * values, lifetime bounds and a gravity factor. CODEC reads them from map data, giving each absent
 * field a default and range-checking scale and gravity. The int fields go through
 * class_5699.method_48766 with bounds 0–15, 0–200 and 0–40. PACKET_CODEC writes and reads the same
 * nine fields as raw values in one fixed order. method_10295 returns the type held in
 * GlobalRegistry.ABSTRACT_CUSTOM_PARTICLE.
 */
package steak.mapperplugin.Particle;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.class_2394;
import net.minecraft.class_2396;
import net.minecraft.class_5699;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

import org.joml.Vector4f;

import steak.mapperplugin.GlobalRegistry;
import steak.mapperplugin.Utils.CodecUtils;

public record AbstractCustomParticleEffect(String name, float scale, Vector4f fromColor, Vector4f toColor,
                                           int lightSky, int lightBlock, int lifeTime, int minLifeTime,
                                           float gravity) implements class_2394 {

    /**
     * Builds the message for a failed range check; for v = 12, min = 0.01 and max = 10 it gives
     * "Value must be within range [0.01 and 10.0]:12.0".
     */
    private static String errDataResultByRange(float v, float min, float max) {
        return "Value must be within range [" + min + " and " + max + "]:" + v;
    }

    /**
     * Both bounds are inclusive, so 0.01 and 10 pass for scale. NaN fails both comparisons and so
     * never passes.
     */
    private static boolean checkFloatValue(float v, float min, float max) {
        return v >= min && v <= max;
    }

    /**
     * Field keys are snake_case ("from_color", "life_time") while the record components are
     * camelCase. A missing key takes its orElse value, for example scale 1, both colours opaque
     * white (1, 1, 1, 1), light 15, life_time 60, min_life_time 20 and gravity 0.
     */
    public static final MapCodec<AbstractCustomParticleEffect> CODEC = RecordCodecBuilder.mapCodec(
            instance -> {
                return instance.group(
                        Codec.STRING.fieldOf("name").orElse("minecraft:end_rod").forGetter(AbstractCustomParticleEffect::name),
                        Codec.FLOAT.validate(v -> checkFloatValue(v, 0.01f, 10f) ? DataResult.success(v) : DataResult.error(() -> errDataResultByRange(v, 0.01f, 10f)))
                                .fieldOf("scale").orElse(1f).forGetter(AbstractCustomParticleEffect::scale),
                        class_5699.field_51364.fieldOf("from_color").orElse(new Vector4f(1, 1, 1, 1)).forGetter(AbstractCustomParticleEffect::fromColor),
                        class_5699.field_51364.fieldOf("to_color").orElse(new Vector4f(1, 1, 1, 1)).forGetter(AbstractCustomParticleEffect::toColor),
                        class_5699.method_48766(0, 15).fieldOf("light_sky").orElse(15).forGetter(AbstractCustomParticleEffect::lightSky),
                        class_5699.method_48766(0, 15).fieldOf("light_block").orElse(15).forGetter(AbstractCustomParticleEffect::lightBlock),
                        class_5699.method_48766(0, 200).fieldOf("life_time").orElse(60).forGetter(AbstractCustomParticleEffect::lifeTime),
                        class_5699.method_48766(0, 40).fieldOf("min_life_time").orElse(20).forGetter(AbstractCustomParticleEffect::minLifeTime),
                        Codec.FLOAT.validate(v -> checkFloatValue(v, -1f, 1f) ? DataResult.success(v) : DataResult.error(() -> errDataResultByRange(v, -1f, 1f)))
                                .orElse(0f).fieldOf("gravity").orElse(0f).forGetter(AbstractCustomParticleEffect::gravity)
                ).apply(instance, AbstractCustomParticleEffect::new);
            }
    );


    /**
     * Encode and decode must visit the fields in the same order: name, scale, fromColor, toColor,
     * lightSky, lightBlock, lifeTime, minLifeTime, gravity. A new field has to go in at the same
     * place in both. Values read here skip CODEC's range checks.
     */
    public static final class_9139<class_9129, AbstractCustomParticleEffect> PACKET_CODEC = new class_9139<>() {
        @Override
        public AbstractCustomParticleEffect decode(class_9129 buf) {
            String name = buf.method_19772();
            float scale = buf.readFloat();
            // Both colours use CodecUtils.VECTOR4F, from-colour first, matching the two encode
            // calls below.
            Vector4f fromColor = CodecUtils.VECTOR4F.decode(buf);
            Vector4f toColor = CodecUtils.VECTOR4F.decode(buf);
            int lightSky = buf.readInt();
            int lightBlock = buf.readInt();
            int lifeTime = buf.readInt();
            int minLifeTime = buf.readInt();
            float gravity = buf.readFloat();
            return new AbstractCustomParticleEffect(name, scale, fromColor, toColor, lightSky, lightBlock,
                    lifeTime, minLifeTime, gravity);
        }

        @Override
        public void encode(class_9129 buf, AbstractCustomParticleEffect effect) {
            buf.method_10814(effect.name);
            buf.method_52941(effect.scale());
            CodecUtils.VECTOR4F.encode(buf, effect.fromColor);
            CodecUtils.VECTOR4F.encode(buf, effect.toColor);
            buf.method_53002(effect.lightSky);
            buf.method_53002(effect.lightBlock);
            buf.method_53002(effect.lifeTime);
            buf.method_53002(effect.minLifeTime);
            buf.method_52941(effect.gravity);
        }
    };


    @Override
    public class_2396<AbstractCustomParticleEffect> method_10295() {
        return GlobalRegistry.ABSTRACT_CUSTOM_PARTICLE;
    }

}
