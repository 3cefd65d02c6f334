package steak.mapperplugin.Hud.Part;

import com.google.gson.JsonElement;

import java.util.Locale;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * The kinds of HUD parts, named in a component's "type" ("item", "player_head"), with the class
 * their JSON is read into.
 */
@Environment(EnvType.CLIENT)
public enum PartTypes {
    ITEM(ItemPart.class), PLAYER_HEAD(PlayerHeadPart.class);

    private final Class<? extends PartContext> partClass;

    PartTypes(Class<? extends PartContext> partClass) {
        this.partClass = partClass;
    }

    public Class<? extends PartContext> getPartClass() {
        return partClass;
    }

    /**
     * An unknown or missing type throws.
     */
    public static PartTypes getTypeFromJson(JsonElement json) {
        return valueOf(json.getAsString().toUpperCase(Locale.ROOT));
    }
}
