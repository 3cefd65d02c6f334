// Stand-in for player-animator (dev.kosmx.playerAnim.minecraftApi.codec): reads the stand-in's plain JSON animation.
//
// The format (extension "json"), one animation per file:
//   {"name": "wave", "emote": {"endTick": 40, "isLoop": false, "moves": [ {...}, ... ]}}
// "emote" is required and must be an object. "name" (string, default ""), "endTick" (int >= 0,
// default 0), "isLoop" (boolean, default false) and "moves" (array of objects, default empty) are
// optional; a field of the wrong type, or anything that is not such an object, is refused with an
// IOException.
package dev.kosmx.playerAnim.minecraftApi.codec;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import dev.kosmx.playerAnim.core.data.KeyframeAnimation;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.List;

public class JsonAnimationCodec implements AnimationCodec<KeyframeAnimation> {
    @Override
    public Collection<KeyframeAnimation> decode(InputStream stream) throws IOException {
        JsonElement root;
        try {
            root = JsonParser.parseReader(new InputStreamReader(stream, StandardCharsets.UTF_8));
        } catch (JsonParseException e) {
            throw new IOException("not JSON: " + e.getMessage(), e);
        }
        if (!root.isJsonObject()) throw new IOException("an animation must be a JSON object");
        JsonObject object = root.getAsJsonObject();
        if (!object.has("emote") || !object.get("emote").isJsonObject()) {
            throw new IOException("no \"emote\" object");
        }
        JsonObject emote = object.getAsJsonObject("emote");
        String name = string(object, "name");
        int endTick = integer(emote, "endTick");
        boolean isLoop = bool(emote, "isLoop");
        JsonArray moves = new JsonArray();
        if (emote.has("moves")) {
            if (!emote.get("moves").isJsonArray()) throw new IOException("\"moves\" is not an array");
            for (JsonElement move : emote.getAsJsonArray("moves")) {
                if (!move.isJsonObject()) throw new IOException("a move is not an object");
                moves.add(move);
            }
        }
        return List.of(new KeyframeAnimation(name, endTick, isLoop, moves));
    }

    @Override
    public String getExtension() {
        return "json";
    }

    private static String string(JsonObject object, String key) throws IOException {
        if (!object.has(key)) return "";
        JsonElement value = object.get(key);
        if (!value.isJsonPrimitive() || !value.getAsJsonPrimitive().isString()) throw new IOException("\"" + key + "\" is not a string");
        return value.getAsString();
    }

    private static int integer(JsonObject object, String key) throws IOException {
        if (!object.has(key)) return 0;
        JsonElement value = object.get(key);
        if (!value.isJsonPrimitive() || !value.getAsJsonPrimitive().isNumber()) throw new IOException("\"" + key + "\" is not a number");
        double number = value.getAsDouble();
        if (number < 0 || number != Math.floor(number) || number > Integer.MAX_VALUE) {
            throw new IOException("\"" + key + "\" is not a whole number >= 0");
        }
        return (int) number;
    }

    private static boolean bool(JsonObject object, String key) throws IOException {
        if (!object.has(key)) return false;
        JsonElement value = object.get(key);
        if (!value.isJsonPrimitive() || !value.getAsJsonPrimitive().isBoolean()) throw new IOException("\"" + key + "\" is not a boolean");
        return value.getAsBoolean();
    }
}
