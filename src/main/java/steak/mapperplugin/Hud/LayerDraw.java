package steak.mapperplugin.Hud;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2487;

/**
 * One HUD file drawn as a layer: its parts, its texture resources and the NBT that fills the
 * parts' placeholders.
 */
@Environment(EnvType.CLIENT)
public class LayerDraw {
    private final List<TextureResource> textureResources = new ArrayList<>();
    private class_2487 replacementNBT = new class_2487();

    /**
     * The score of the local player for the objective.
     */
    public static int getScore(String objectiveName) {
        return 0;
    }

    public class_2487 getReplacementNBT() {
        return replacementNBT;
    }

    public List<TextureResource> getTextureResources() {
        return textureResources;
    }
}
