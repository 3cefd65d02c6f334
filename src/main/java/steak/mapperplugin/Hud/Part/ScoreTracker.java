package steak.mapperplugin.Hud.Part;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

import steak.mapperplugin.Hud.LayerDraw;

/**
 * A number shown by a part, taken from a scoreboard objective: a string names the objective, a
 * number is shown as it is, and no value shows 1.
 */
@Environment(EnvType.CLIENT)
public record ScoreTracker(String objective, int value) {
    public int getObjectiveScore() {
        return objective == null ? value : LayerDraw.getScore(objective);
    }

    @Environment(EnvType.CLIENT)
    public static class Serializer implements JsonDeserializer<ScoreTracker> {
        @Override
        public ScoreTracker deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            if (json == null || json.isJsonNull()) return new ScoreTracker(null, 1);
            if (json.isJsonPrimitive() && json.getAsJsonPrimitive().isNumber()) return new ScoreTracker(null, json.getAsInt());
            return new ScoreTracker(json.getAsString(), 0);
        }
    }
}
