package steak.mapperplugin.Hud.Part;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * A number shown by a part, taken from a scoreboard objective.
 */
@Environment(EnvType.CLIENT)
public class ScoreTracker {
    public int getObjectiveScore() {
        return 0;
    }

    @Environment(EnvType.CLIENT)
    public static class Serializer implements JsonDeserializer<ScoreTracker> {
        @Override
        public ScoreTracker deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            return new ScoreTracker();
        }
    }
}
