// Stand-in for Minecraft (net.minecraft.text.Text), intermediary names as the mod uses them.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.mojang.brigadier.Message;

/** A text: getString() renders translation keys through the mod's lang file. */
public interface class_2561 extends Message, class_5348 {
    @Override
    String getString();

    static class_2561 method_30163(String text) { return method_43470(text); } // of
    static class_5250 method_43469(String key, Object... args) { return class_5250.translatable(key, args); }
    static class_5250 method_43470(String text) { return class_5250.literal(text); }
    static class_5250 method_43471(String key) { return class_5250.translatable(key); }
    static class_5250 method_43473() { return class_5250.literal(""); } // empty
    static class_2561 method_54154(class_2960 id) { return method_43470(id.toString()); } // of
    static class_5250 method_54159(String key, Object... args) { // stringifiedTranslatable
        Object[] strings = new Object[args.length];
        // Every non-text argument becomes a string; vanilla keeps numbers and booleans as they
        // are.
        for (int i = 0; i < args.length; i++) strings[i] = args[i] instanceof class_2561 ? args[i] : String.valueOf(args[i]);
        return class_5250.translatable(key, strings);
    }

    /** Stand-in for net.minecraft.text.Text$Serialization: plain JSON text components. */
    class class_2562 {
        public static String method_10867(class_2561 text, class_7225.class_7874 registries) { // toJsonString
            return toJson(text).toString();
        }

        public static class_5250 method_10872(JsonElement json, class_7225.class_7874 registries) { // fromJsonTree
            if (json == null || json.isJsonNull()) return null;
            if (json.isJsonPrimitive()) return method_43470(json.getAsString());
            // An array becomes an empty text with each element as a sibling; vanilla makes the
            // first element the base and appends the rest.
            if (json.isJsonArray()) {
                class_5250 text = method_43473();
                for (JsonElement part : json.getAsJsonArray()) text.method_10852(method_10872(part, registries));
                return text;
            }
            // Only translate, with, text and extra are read; style keys such as color or italic,
            // and other content kinds, are dropped, unlike vanilla.
            JsonObject object = json.getAsJsonObject();
            class_5250 text;
            if (object.has("translate")) {
                List<Object> args = new ArrayList<>();
                if (object.has("with")) for (JsonElement arg : object.getAsJsonArray("with")) args.add(method_10872(arg, registries));
                text = method_43469(object.get("translate").getAsString(), args.toArray());
            } else {
                text = method_43470(object.has("text") ? object.get("text").getAsString() : "");
            }
            if (object.has("extra")) for (JsonElement extra : object.getAsJsonArray("extra")) text.method_10852(method_10872(extra, registries));
            return text;
        }

        public static class_5250 method_10877(String json, class_7225.class_7874 registries) { // fromJson
            return method_10872(JsonParser.parseString(json), registries);
        }

        private static JsonElement toJson(class_2561 text) {
            if (!(text instanceof class_5250 mutable)) return new JsonPrimitive(text.getString());
            JsonObject object = new JsonObject();
            if (mutable.key != null) {
                object.addProperty("translate", mutable.key);
                JsonArray with = new JsonArray();
                for (Object arg : mutable.args) with.add(arg instanceof class_2561 t ? toJson(t) : new JsonPrimitive(String.valueOf(arg)));
                if (!with.isEmpty()) object.add("with", with);
            } else {
                object.addProperty("text", mutable.literal);
            }
            if (!mutable.siblings.isEmpty()) {
                JsonArray extra = new JsonArray();
                mutable.siblings.forEach(sibling -> extra.add(toJson(sibling)));
                object.add("extra", extra);
            }
            return object;
        }
    }
}
