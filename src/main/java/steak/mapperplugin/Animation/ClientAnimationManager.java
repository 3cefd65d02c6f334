package steak.mapperplugin.Animation;

import dev.kosmx.playerAnim.api.IPlayable;
import dev.kosmx.playerAnim.minecraftApi.codec.AnimationCodec;
import dev.kosmx.playerAnim.minecraftApi.codec.AnimationCodecs;

import java.io.ByteArrayInputStream;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;

import steak.mapperplugin.MapperPlugin;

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

    /**
     * Replaces the held animations with the server's. Each file is decoded with the codecs of the
     * extension in the identifier's path; the server's finder only reads .json files and strips the
     * extension, so an identifier without one is read as json. The last file that decodes wins.
     */
    public void updateAnimation(HashMap<class_2960, List<byte[]>> animations) {
        this.animations.clear();
        for (Map.Entry<class_2960, List<byte[]>> entry : animations.entrySet()) {
            class_2960 identifier = entry.getKey();
            String extension = AnimationCodecs.getExtension(identifier.method_12832());
            if (extension == null) extension = "json";
            for (byte[] bytes : entry.getValue()) {
                for (AnimationCodec<?> codec : AnimationCodecs.INSTANCE.getCodec(extension)) {
                    try {
                        Collection<? extends IPlayable> result = codec.decode(new ByteArrayInputStream(bytes));
                        if (result.isEmpty()) continue;
                        this.animations.put(identifier, result.iterator().next());
                        break;
                    } catch (Exception e) {
                        MapperPlugin.LOGGER.error("Failed to decode animation: {}", identifier);
                    }
                }
            }
        }
    }

    public Map<class_2960, IPlayable> getAnimations() {
        return animations;
    }

    public void clearAnimations() {
        animations.clear();
    }
}
