/*
 * Draws a player's head in a square whose side is size, the player being named by a JSON text
 * filled from NBT. The wrapper turns the filled text into a name and asks PlayerUtil for that
 * profile asynchronously. Until the callback stores a texture supplier, the head uses
 * class_1068.method_4649's texture. updateText repeats both the fill and the lookup.
 */
package steak.mapperplugin.Hud.Part;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.function.Supplier;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1068;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_7532;
import net.minecraft.class_8685;

import org.joml.Vector2i;

import steak.mapperplugin.Hud.LayerDraw;
import steak.mapperplugin.Player.PlayerUtil;

@Environment(EnvType.CLIENT)
public record PlayerHeadPart(PlayerHeadWrapper wrapper, class_2960 identifier, int size, boolean playerHat,
                             Sort sort) implements PartContext, TextVariable {

    @Override
    public void render(class_332 context, int offsetX, int offsetY) {
        // The texture is read from the wrapper on every call, so a profile that arrives later
        // changes what is drawn.
        class_7532.method_44445(context, this.wrapper.getTexture(), offsetX, offsetY, size, playerHat, false);
    }

    @Override
    public Vector2i getSize() {
        return new Vector2i(size, size);
    }

    @Override
    public PartTypes getType() {
        return PartTypes.PLAYER_HEAD;
    }

    @Override
    public Sort getSort() {
        return sort;
    }

    @Override
    public void updateText(class_2487 nbt) {
        wrapper.update(nbt);
    }

    @Environment(EnvType.CLIENT)
    private static class PlayerHeadWrapper {
        private final JsonTextRecorder recorder;
        /**
         * Null until the first profile callback runs, and never cleared on later updates, so the
         * previous head keeps showing while a new name is looked up.
         */
        private Supplier<class_8685> supplier = null;

        private PlayerHeadWrapper(JsonTextRecorder recorder) {
            this.recorder = recorder;
        }

        public static PlayerHeadWrapper create(JsonTextRecorder recorder, class_2487 nbt) {
            PlayerHeadWrapper playerHeadWrapper = new PlayerHeadWrapper(recorder);
            playerHeadWrapper.update(nbt);
            return playerHeadWrapper;
        }

        public void update(class_2487 nbt) {
            recorder.updateText(nbt);
            // The name is the plain string of the processed text. However late the callback runs,
            // getTexture returns the default until it has run.
            PlayerUtil.handleGameProfileAsync(recorder.getProcessedText().getString(), profile -> this.supplier = PlayerUtil.texturesSupplier(profile));
        }

        public class_2960 getTexture() {
            return supplier == null ? class_1068.method_4649() : supplier.get().comp_1626();
        }
    }


    @Environment(EnvType.CLIENT)
    public record Serializer(LayerDraw layerDraw) implements JsonDeserializer<PlayerHeadPart> {

        @Override
        public PlayerHeadPart deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            try {
                JsonObject jsonValue = json.getAsJsonObject().get("value").getAsJsonObject();

                class_2960 texture = class_1068.method_4649();
                // The layer's replacement NBT both seeds the recorder and is passed again to the
                // wrapper's first update.
                class_2487 nbt = layerDraw.getReplacementNBT();
                PlayerHeadWrapper playerHeadWrapper = PlayerHeadWrapper.create(JsonTextRecorder.create(jsonValue.get("player"), nbt), nbt);
                // "size" is required and gives both sides, as getSize reports.
                int size = jsonValue.get("size").getAsInt();
                // playerHat is true unless the key is present and false.
                boolean playerHat = !jsonValue.has("playerHat") || jsonValue.get("playerHat").getAsBoolean();

                Sort sort = Sort.getSortFromJson(json.getAsJsonObject().get("sort"));
                return new PlayerHeadPart(playerHeadWrapper, texture, size, playerHat, sort);
            } catch (Exception e) {
                throw new RuntimeException("Failed to deserialize JSON into PlayerHeadPart: ", e);
            }
        }

    }

}
