package steak.mapperplugin.Animation;

import dev.kosmx.playerAnim.api.layered.IAnimation;
import dev.kosmx.playerAnim.api.layered.ModifierLayer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Implemented on players: the animation layer the mod plays its animations on.
 */
@Environment(EnvType.CLIENT)
public interface IAnimatedPlayer {
    ModifierLayer<IAnimation> mapperPlugin$getModAnimation();
}
