/*
 * Client-side bridge between received animation data and players' animation layers. update hands
 * animation data to the shared ClientAnimationManager. play finds a player by UUID in the given
 * world and puts a stored keyframe animation on that player's mod layer. stop empties the layer
 * and can also clear the manager's store. canBreak and isSelf hold flags from the most recent play
 * that reached its end.
 */
package steak.mapperplugin.Utils;

import dev.kosmx.playerAnim.api.IPlayable;
import dev.kosmx.playerAnim.api.layered.IAnimation;
import dev.kosmx.playerAnim.api.layered.ModifierLayer;
import dev.kosmx.playerAnim.core.data.KeyframeAnimation;

import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1657;
import net.minecraft.class_2960;
import net.minecraft.class_638;
import net.minecraft.class_746;

import steak.mapperplugin.Animation.ClientAnimationManager;
import steak.mapperplugin.Animation.IAnimatedPlayer;

@Environment(EnvType.CLIENT)
public class AnimateHandler {
    /**
     * One manager instance shared by all three methods.
     */
    private static final ClientAnimationManager clientAnimationManager = ClientAnimationManager.getInstance();
    public static boolean canBreak = false;
    public static boolean isSelf = false;

    public static void update(HashMap<class_2960, List<byte[]>> animations) {
        clientAnimationManager.updateAnimation(animations);
    }

    /**
     * Returns silently when the world is null, no player has the UUID, or the identifier is not
     * stored, and in those cases leaves canBreak and isSelf unchanged. The casts require the found
     * player to implement IAnimatedPlayer and the stored IPlayable to be a KeyframeAnimation.
     * Setting the layer replaces whatever animation it held.
     */
    public static void play(UUID uuid, class_2960 identifier, class_638 world, class_746 clientPlayer, boolean stop) {
        if (world == null) return;
        class_1657 player = world.method_18470(uuid);
        if (player == null) return;
        IAnimatedPlayer iAnimatedPlayer = (IAnimatedPlayer) player;
        ModifierLayer<IAnimation> animationContainer = iAnimatedPlayer.mapperPlugin$getModAnimation();
        IPlayable iPlayable = clientAnimationManager.getAnimations().get(identifier);
        if (iPlayable == null) return;
        KeyframeAnimation keyframeAnimation = (KeyframeAnimation) iPlayable;
        animationContainer.setAnimation(keyframeAnimation.playAnimation());
        canBreak = stop;
        // clientPlayer must be non-null here, because its method_5667 value is compared with the
        // UUID.
        isSelf = uuid.equals(clientPlayer.method_5667());
    }

    public static void stop(UUID uuid, boolean clear, class_638 world) {
        if (world == null) return;
        class_1657 player = world.method_18470(uuid);
        if (player == null) return;
        IAnimatedPlayer iAnimatedPlayer = (IAnimatedPlayer) player;
        ModifierLayer<IAnimation> animationContainer = iAnimatedPlayer.mapperPlugin$getModAnimation();
        animationContainer.setAnimation(null);
        // The manager is only cleared when the world and player were both found, since the early
        // returns skip this line.
        if (clear) clientAnimationManager.clearAnimations();
    }
}
