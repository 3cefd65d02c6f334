/*
 * Describes named HUD textures read from a "resource" array, each holding an ordered list of
 * texture ids plus a drawn size and extra offsets. Parts find a resource by name with getFromId
 * against LayerDraw's list and call draw with an index into those ids. sprite picks between
 * method_52706 and method_25290 for the drawing.
 */
package steak.mapperplugin.Hud;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_332;

@Environment(EnvType.CLIENT)
public record TextureResource(String name, List<class_2960> identifiers, int width, int height, int offsetX,
                              int offsetY, boolean sprite) {
    /**
     * Fallback for unknown names and rejected entries: one id, 8 by 8 with offsets of 1, drawn
     * through the sprite branch.
     */
    public static final TextureResource MISSING_RESOURCE = new TextureResource("missing", List.of(class_2960.method_60656("")), 8, 8, 1, 1, true);

    /**
     * index must be from 0 to getSize() - 1, since identifiers.get throws otherwise.
     */
    public void draw(class_332 context, int index, int offsetX, int offsetY) {
        if (sprite) {
            context.method_52706(identifiers.get(index), offsetX, offsetY, width, height);

        } else {
            context.method_25290(identifiers.get(index), offsetX, offsetY, 0.0F, 0.0F, width, height, width, height);
        }
    }

    /**
     * Space a resource takes including its offset: width 16 and offsetX 2 give 18.
     */
    public int outerWidth() {
        return width + offsetX;
    }

    public int outerHeight() {
        return height + offsetY;
    }

    /**
     * The count of ids, one more than the largest index draw accepts.
     */
    public int getSize() {
        return identifiers.size();
    }

    /**
     * Linear search by name: with duplicate names the first in the list wins, and an unknown id
     * returns MISSING_RESOURCE.
     */
    public static TextureResource getFromId(String id, LayerDraw layerDraw) {
        List<TextureResource> resources = layerDraw.getTextureResources();
        return resources.stream()
                .filter(textureResource -> textureResource.name().equals(id))
                .findFirst().orElse(MISSING_RESOURCE);
    }

    @Environment(EnvType.CLIENT)
    public static class Serializer implements JsonDeserializer<List<TextureResource>> {
        @Override
        public List<TextureResource> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // An absent or non-array "resource" gives an empty list. This method has no try, so an
            // exception from a malformed entry leaves deserialize unwrapped.
            List<TextureResource> resources = new ArrayList<>();

            JsonObject jsonObject = json.getAsJsonObject();
            if (jsonObject.has("resource") && jsonObject.get("resource").isJsonArray()) {

                JsonArray jsonArray = jsonObject.getAsJsonArray("resource");
                class_2960.class_2961 idSerializer = new class_2960.class_2961();
                for (JsonElement element : jsonArray) {
                    // Each entry must be an object; a bare string or number makes getAsJsonObject
                    // throw.
                    JsonObject resource = element.getAsJsonObject();
                    String name = resource.has("id") ? resource.get("id").getAsString() : "";
                    JsonElement path = resource.has("path") ? resource.get("path") : JsonNull.INSTANCE;

                    List<class_2960> identifiers = new ArrayList<>();

                    // A single path yields one id, and an array yields one per element in order;
                    // those positions are the indexes draw accepts.
                    if (path.isJsonPrimitive()) {
                        identifiers.add(idSerializer.method_12840(path, class_2960.class, context));
                    } else if (path.isJsonArray()) {
                        JsonArray pathArray = path.getAsJsonArray();
                        for (JsonElement pathElement : pathArray) {
                            identifiers.add(idSerializer.method_12840(pathElement, class_2960.class, context));
                        }
                    }

                    // An empty or missing id or a JSON null or missing path stores MISSING_RESOURCE,
                    // so the list keeps one slot per input entry.
                    if (!name.isEmpty() && !path.isJsonNull()) {

                        // width, height, offsetX and offsetY must all be present once an entry is
                        // accepted, while sprite defaults to false.
                        int width = resource.get("width").getAsInt();
                        int height = resource.get("height").getAsInt();
                        int offsetX = resource.get("offsetX").getAsInt();
                        int offsetY = resource.get("offsetY").getAsInt();
                        boolean sprite = resource.has("sprite") && resource.get("sprite").getAsBoolean();

                        resources.add(new TextureResource(name, identifiers, width, height, offsetX, offsetY, sprite));
                    } else {
                        resources.add(MISSING_RESOURCE);
                    }

                }
            } else {
                return resources;
            }
            return resources;
        }

    }


}
