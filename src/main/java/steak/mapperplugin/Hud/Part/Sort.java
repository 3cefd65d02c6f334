package steak.mapperplugin.Hud.Part;

import com.google.gson.JsonElement;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Where a part is placed in its layer, read from the part's "sort" entry: the parts stand in a row
 * by ascending order, parts of equal order as the file lists them. Without "sort" the order is 0.
 */
@Environment(EnvType.CLIENT)
public record Sort(int order) implements Comparable<Sort> {
    public static Sort getSortFromJson(JsonElement json) {
        return new Sort(json == null || json.isJsonNull() ? 0 : json.getAsInt());
    }

    @Override
    public int compareTo(Sort other) {
        return Integer.compare(order, other.order);
    }
}
