package steak.mapperplugin.Utils;

import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_9779;

import steak.mapperplugin.Hud.LayerDraw;
import steak.mapperplugin.MapperPlugin;

/**
 * Client state of the hud command: the HUD files received and the ones shown.
 */
@Environment(EnvType.CLIENT)
public class HudUtil {
    private static final HashMap<class_2960, byte[]> huds = new HashMap<>();
    /**
     * The layers shown, drawn in the order they were added.
     */
    public static final LinkedHashMap<class_2960, LayerDraw> layers = new LinkedHashMap<>();

    /**
     * Replaces the received HUD files; the layers shown stay.
     */
    public static void update(HashMap<class_2960, byte[]> huds) {
        HudUtil.huds.clear();
        HudUtil.huds.putAll(huds);
    }

    /**
     * Shows the HUD, from its start again when it is shown already. An unknown HUD or one that
     * cannot be read is logged and not shown.
     */
    public static void add(class_2960 identifier) {
        byte[] bytes = huds.get(identifier);
        if (bytes == null) {
            MapperPlugin.LOGGER.warn("Unknown hud {}", identifier);
            return;
        }
        try {
            layers.put(identifier, LayerDraw.create(JsonParser.parseString(new String(bytes, StandardCharsets.UTF_8)).getAsJsonObject()));
        } catch (RuntimeException e) {
            MapperPlugin.LOGGER.warn("Failed to read hud {}", identifier, e);
        }
    }

    public static void clear(class_2960 identifier, boolean all) {
        if (all) layers.clear();
        else layers.remove(identifier);
    }

    /**
     * Fills the text variables of a shown HUD; for a HUD not shown nothing happens.
     */
    public static void dataHandler(class_2960 identifier, class_2487 nbt) {
        LayerDraw layerDraw = layers.get(identifier);
        if (layerDraw != null) layerDraw.updateText(nbt);
    }

    /**
     * Draws every shown layer; called for each frame of the HUD.
     */
    public static void render(class_332 context, class_9779 tickCounter) {
        layers.values().forEach(layerDraw -> layerDraw.render(context, tickCounter));
    }
}
