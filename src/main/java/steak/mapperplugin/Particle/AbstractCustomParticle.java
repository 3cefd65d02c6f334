package steak.mapperplugin.Particle;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1059;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3999;
import net.minecraft.class_4003;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_707;

import org.joml.Vector4f;

/**
 * The client's particle of an AbstractCustomParticleEffect: the particle-atlas sprite the effect
 * names, drawn at its scale, its colour fading from fromColor to toColor over its life, lit with
 * its own sky and block light, falling by its gravity. It lives a random number of ticks up to
 * lifeTime, but never fewer than minLifeTime.
 */
@Environment(EnvType.CLIENT)
public class AbstractCustomParticle extends class_4003 {
    private final AbstractCustomParticleEffect effect;

    protected AbstractCustomParticle(class_638 world, double x, double y, double z, double velocityX, double velocityY, double velocityZ, AbstractCustomParticleEffect effect) {
        super(world, x, y, z);
        this.effect = effect;
        this.field_3852 = velocityX;
        this.field_3869 = velocityY;
        this.field_3850 = velocityZ;
        this.field_3847 = Math.max(effect.minLifeTime(), this.field_3840.method_43048(effect.lifeTime() + 1));
        this.field_3844 = effect.gravity();
        this.method_3087(effect.scale());
        this.method_18141(class_310.method_1551().method_1549(class_1059.field_17898).apply(class_2960.method_60654(effect.name())));
        fade();
    }

    /**
     * Sets the colour for the particle's age: fromColor when born, toColor when it dies.
     */
    private void fade() {
        float progress = this.field_3847 == 0 ? 1 : Math.min(1, (float) this.field_3866 / this.field_3847);
        Vector4f color = effect.fromColor().lerp(effect.toColor(), progress, new Vector4f());
        this.method_3084(color.x, color.y, color.z);
        this.method_3083(color.w);
    }

    @Override
    public void method_3070() {
        super.method_3070();
        fade();
    }

    /**
     * Packed as the light map reads it: block light in bits 4-7, sky light in bits 20-23.
     */
    @Override
    public int method_3068(float tint) {
        return effect.lightBlock() << 4 | effect.lightSky() << 20;
    }

    @Override
    public class_3999 method_18122() {
        return class_3999.field_17829;
    }

    public static class Factory implements class_707<AbstractCustomParticleEffect> {
        @Override
        public class_703 method_3090(AbstractCustomParticleEffect effect, class_638 world, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
            return new AbstractCustomParticle(world, x, y, z, velocityX, velocityY, velocityZ, effect);
        }
    }
}
