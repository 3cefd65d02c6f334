// Stand-in for Minecraft (net.minecraft.client.texture.PlayerSkinProvider), intermediary names as the mod uses them.
package net.minecraft;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.concurrent.CompletableFuture;

/**
 * Stand-in for net.minecraft.client.texture.PlayerSkinProvider: the skin named by the profile's
 * "textures" property (id minecraft:skins/<texture hash>, secure when signed), otherwise the
 * built-in skin for the uuid.
 */
public class class_1071 {
    public CompletableFuture<class_8685> method_52863(GameProfile profile) { // fetchSkinTextures
        for (Property property : profile.getProperties().get("textures")) {
            try {
                String json = new String(Base64.getDecoder().decode(property.value()), StandardCharsets.UTF_8);
                JsonObject skin = JsonParser.parseString(json).getAsJsonObject()
                        .getAsJsonObject("textures").getAsJsonObject("SKIN");
                String url = skin.get("url").getAsString();
                String hash = url.substring(url.lastIndexOf('/') + 1);
                return CompletableFuture.completedFuture(new class_8685(class_2960.method_60656("skins/" + hash), property.hasSignature()));
            } catch (RuntimeException e) {
                return CompletableFuture.failedFuture(e);
            }
        }
        return CompletableFuture.completedFuture(class_1068.method_52854(profile));
    }
}
