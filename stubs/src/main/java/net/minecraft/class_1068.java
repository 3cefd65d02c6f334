// Stand-in for Minecraft (net.minecraft.client.util.DefaultSkinHelper), intermediary names as the mod uses them.
package net.minecraft;

import com.mojang.authlib.GameProfile;
import java.util.UUID;

/** Stand-in for net.minecraft.client.util.DefaultSkinHelper: the 18 built-in skins. */
public class class_1068 {
    private static final String[] NAMES = {"alex", "ari", "efe", "kai", "makena", "noor", "steve", "sunny", "zuri"};
    private static final class_8685[] SKINS = new class_8685[NAMES.length * 2];

    static {
        for (int i = 0; i < NAMES.length; i++) {
            SKINS[i] = new class_8685(class_2960.method_60656("textures/entity/player/slim/" + NAMES[i] + ".png"), true);
            SKINS[i + NAMES.length] = new class_8685(class_2960.method_60656("textures/entity/player/wide/" + NAMES[i] + ".png"), true);
        }
    }

    /** getTexture: Steve, wide arms. */
    public static class_2960 method_4649() {
        return SKINS[6 + NAMES.length].comp_1626();
    }

    /** getSkinTextures(uuid): the built-in skin the uuid's hash picks. */
    public static class_8685 getSkinTextures(UUID uuid) {
        return SKINS[Math.floorMod(uuid.hashCode(), SKINS.length)];
    }

    public static class_8685 method_52854(GameProfile profile) { // getSkinTextures
        return getSkinTextures(profile.getId());
    }
}
