package steak.mapperplugin.Hud.Part;

import com.google.gson.JsonElement;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Where a part is placed in its layer, read from the part's "sort" entry.
 */
@Environment(EnvType.CLIENT)
public class Sort {
    public static Sort getSortFromJson(JsonElement json) {
        return new Sort();
    }
}
