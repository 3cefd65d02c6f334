/*
 * Keeps a JSON text template together with the NBT used to fill it, and rebuilds a class_2561 from
 * both whenever updateText runs. create runs one update at once, so getProcessedText has a value
 * right after construction. Each update fills a deep copy of the template. $(name) placeholders in
 * strings take values from the NBT, and an "objective" key is replaced by a LayerDraw.getScore
 * result appended to "text".
 */
package steak.mapperplugin.Hud.Part;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2487;
import net.minecraft.class_2561;

import steak.mapperplugin.Hud.LayerDraw;

@Environment(EnvType.CLIENT)
public class JsonTextRecorder {
    private final JsonElement jsonText;
    private class_2487 nbt;
    private class_2561 processedText;

    private JsonTextRecorder(JsonElement jsonText, class_2487 nbt) {
        this.jsonText = jsonText;
        this.nbt = nbt;
    }

    public static JsonTextRecorder create(JsonElement jsonText, class_2487 nbt) {
        JsonTextRecorder jsonTextRecorder = new JsonTextRecorder(jsonText, nbt);
        jsonTextRecorder.updateText(nbt);
        return jsonTextRecorder;
    }

    public void updateText(class_2487 nbt) {
        // An argument for which method_33133 is true keeps the stored NBT. Otherwise the stored
        // NBT becomes method_10553 of it with method_10543 applied to the argument.
        this.nbt = nbt.method_33133() ? this.nbt : this.nbt.method_10553().method_10543(nbt);

        // Filling a deepCopy leaves jsonText untouched, so each update starts from the original
        // placeholders, not from last update's output.
        JsonElement element = this.replaceVariables(jsonText.deepCopy(), this.nbt);
        // With no client world (field_1687 null), the text is method_43473's result instead of the
        // parsed JSON.
        processedText = PartContext.client.field_1687 == null ? class_2561.method_43473() : class_2561.class_2562.method_10872(element, PartContext.client.field_1687.method_30349());
    }


    private JsonElement replaceVariables(JsonElement json, class_2487 nbt) {
        if (json.isJsonObject()) {
            JsonObject jsonObject = json.getAsJsonObject();
            // Looping over a snapshot of the entries lets the loop remove and add properties on
            // jsonObject without a ConcurrentModificationException.
            for (Map.Entry<String, JsonElement> entry : new ArrayList<>(jsonObject.entrySet())) {
                String key = entry.getKey();
                JsonElement value = entry.getValue();

                String existingText = jsonObject.has("text") ? jsonObject.get("text").getAsString() : "";
                if (key.equals("objective")) {
                    int score = LayerDraw.getScore(value.getAsString());
                    // The objective entry is dropped and its score is appended to the current
                    // text: text "Coins: " with a score of 12 gives "Coins: 12".
                    jsonObject.remove("objective");
                    jsonObject.addProperty("text", existingText + score);
                    continue;
                } else if (key.equals("text")) {
                    jsonObject.addProperty("text", existingText + replaceVariables(value, nbt));
                }

                jsonObject.add(key, replaceVariables(value, nbt));
            }
            return jsonObject;
        } else if (json.isJsonArray()) {
            JsonArray jsonArray = json.getAsJsonArray();
            for (int i = 0; i < jsonArray.size(); i++) {
                JsonElement modifiedElement = replaceVariables(jsonArray.get(i), nbt);
                jsonArray.set(i, modifiedElement);
            }
            return jsonArray;
        } else if (json.isJsonPrimitive() && json.getAsJsonPrimitive().isString()) {
            String input = json.getAsString();
            // The lazy .*? stops at the first closing parenthesis, so "$(a)$(b)" yields the two
            // names a and b, and a name cannot contain ")".
            String regex = "\\$\\((.*?)\\)";
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(input);
            StringBuilder result = new StringBuilder();
            int lastEnd = 0;
            while (matcher.find()) {
                result.append(input, lastEnd, matcher.start());
                String variable = matcher.group(1);
                String replacement = nbt.method_10580(variable) == null ? null : nbt.method_10558(variable);
                // When the NBT lacks the name the placeholder is kept exactly as written.
                if (replacement != null) {
                    // Each @s in the stored value becomes the client player's name, or is removed
                    // when there is no player.
                    String playerName = PartContext.client.field_1724 == null ? "" : PartContext.client.field_1724.method_5820();
                    result.append(replacement.replaceAll("@s", playerName));

                } else {
                    result.append(matcher.group(0));
                }
                lastEnd = matcher.end();
            }
            // Appends the text after the last placeholder, or the whole string when nothing
            // matched.
            result.append(input.substring(lastEnd));
            return new JsonPrimitive(result.toString());
        } else {
            // Numbers, booleans and JSON null pass through unchanged.
            return json;
        }
    }

    public class_2561 getProcessedText() {
        return processedText;
    }

}
