// Stand-in for Minecraft (net.minecraft.client.texture.TextureManager), intermediary names as the mod uses them.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for net.minecraft.client.texture.TextureManager: textures by id. */
public class class_1060 {
    private final Map<class_2960, class_1044> textures = new HashMap<>();

    public void registerTexture(class_2960 id, class_1044 texture) {
        class_1044 old = textures.put(id, texture);
        if (old != null && old != texture) old.close();
    }

    public class_1044 getTexture(class_2960 id) { return textures.get(id); }

    public void destroyTexture(class_2960 id) {
        class_1044 old = textures.remove(id);
        if (old != null) old.close();
    }

    public Map<class_2960, class_1044> textures() { return textures; }
}
