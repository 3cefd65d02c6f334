package steak.mapperplugin.Animation;

import dev.kosmx.playerAnim.api.IPlayable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;

/**
 * The animations the server sent, decoded, by identifier.
 */
@Environment(EnvType.CLIENT)
public class ClientAnimationManager {
    private static final ClientAnimationManager INSTANCE = new ClientAnimationManager();
    private final Map<class_2960, IPlayable> animations = new HashMap<>();

    public static ClientAnimationManager getInstance() {
        return INSTANCE;
    }

    public void updateAnimation(HashMap<class_2960, List<byte[]>> animations) {
    }

    public Map<class_2960, IPlayable> getAnimations() {
        return animations;
    }

    public void clearAnimations() {
        animations.clear();
    }
}
