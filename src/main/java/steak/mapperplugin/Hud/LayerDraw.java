package steak.mapperplugin.Hud;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.mojang.blaze3d.systems.RenderSystem;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2487;
import net.minecraft.class_332;
import net.minecraft.class_4587;
import net.minecraft.class_9779;

import steak.mapperplugin.Hud.Part.ItemPart;
import steak.mapperplugin.Hud.Part.PartContext;
import steak.mapperplugin.Hud.Part.PartTypes;
import steak.mapperplugin.Hud.Part.PlayerHeadPart;
import steak.mapperplugin.Hud.Part.TextVariable;

/**
 * One HUD file drawn as a layer: its parts, its texture resources and the NBT that fills the
 * parts' placeholders. The "keyframes" object moves, scales and fades the whole layer; the parts
 * stand in a row, in the order of their sort.
 */
@Environment(EnvType.CLIENT)
public class LayerDraw {
    private static final Type RESOURCES = new TypeToken<List<TextureResource>>() {}.getType();
    private final List<PartContext> parts = new ArrayList<>();
    private final List<TextureResource> textureResources = new ArrayList<>();
    private final class_2487 replacementNBT = new class_2487();
    private FramePlayer framePlayer;
    /**
     * Ticks since the layer was added, summed from the frame durations.
     */
    private float age;

    /**
     * Reads a HUD file: its resources, its keyframes, then each component into a part by its
     * "type". Any part that cannot be read throws, and no layer is made.
     */
    public static LayerDraw create(JsonObject json) {
        LayerDraw layerDraw = new LayerDraw();
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(RESOURCES, new TextureResource.Serializer())
                .registerTypeAdapter(FramePlayer.class, new FramePlayer.Serializer())
                .registerTypeAdapter(ItemPart.class, new ItemPart.Serializer(layerDraw))
                .registerTypeAdapter(PlayerHeadPart.class, new PlayerHeadPart.Serializer(layerDraw))
                .create();
        layerDraw.textureResources.addAll(gson.fromJson(json, RESOURCES));
        layerDraw.framePlayer = gson.fromJson(json.has("keyframes") ? json.get("keyframes") : new JsonObject(), FramePlayer.class);
        for (JsonElement component : json.getAsJsonArray("component")) {
            PartTypes type = PartTypes.getTypeFromJson(component.getAsJsonObject().get("type"));
            layerDraw.parts.add(gson.fromJson(component, type.getPartClass()));
        }
        layerDraw.parts.sort(Comparator.comparing(PartContext::getSort));
        return layerDraw;
    }

    /**
     * The score of the local player for the objective.
     */
    public static int getScore(String objectiveName) {
        return ScoreboardManager.getInstance().getScore(objectiveName);
    }

    public class_2487 getReplacementNBT() {
        return replacementNBT;
    }

    public List<TextureResource> getTextureResources() {
        return textureResources;
    }

    public List<PartContext> getParts() {
        return parts;
    }

    /**
     * Hands the NBT to every part with text variables.
     */
    public void updateText(class_2487 nbt) {
        for (PartContext part : parts) {
            if (part instanceof TextVariable textVariable) textVariable.updateText(nbt);
        }
    }

    /**
     * Draws one frame. A scale or opacity of -1 (never set by a keyframe) means 1; a layer at 0
     * scale or opacity is not drawn.
     */
    public void render(class_332 context, class_9779 tickCounter) {
        age += tickCounter.method_60636();
        framePlayer.estimateKeyFrame((int) age);
        FramePlayer.KeyFrame frame = framePlayer.getCurrentKeyFrame();
        float scale = frame.scale() == -1F ? 1F : frame.scale();
        float opacity = frame.opacity() == -1F ? 1F : frame.opacity();
        if (scale == 0F || opacity == 0F) return;

        class_4587 matrices = context.method_51448();
        RenderSystem.enableBlend();
        RenderSystem.setShaderColor(1F, 1F, 1F, opacity);
        int x = 0;
        for (PartContext part : parts) {
            // Each part is drawn in its own pose, at its place in the row.
            matrices.method_22903();
            matrices.method_46416(frame.getX(), frame.getY(), 0F);
            matrices.method_22905(scale, scale, 1F);
            part.render(context, x, 0);
            matrices.method_22909();
            x += part.getSize().x();
        }
        RenderSystem.setShaderColor(1F, 1F, 1F, 1F);
    }
}
