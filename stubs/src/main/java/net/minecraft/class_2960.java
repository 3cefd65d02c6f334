// Stand-in for Minecraft (net.minecraft.util.Identifier), intermediary names as the mod uses them.
package net.minecraft;

import java.lang.reflect.Type;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

/** namespace:path; the namespace defaults to minecraft. */
public record class_2960(String namespace, String path) implements Comparable<class_2960> {
    public class_2960 {
        if (!namespace.matches("[a-z0-9_.-]*") || !path.matches("[a-z0-9_./-]*"))
            throw new IllegalArgumentException("Non [a-z0-9_.-] character in namespace or path of location: " + namespace + ":" + path);
    }

    public static class_2960 method_60654(String id) { // of
        int colon = id.indexOf(':');
        return colon < 0 ? new class_2960("minecraft", id) : new class_2960(colon == 0 ? "minecraft" : id.substring(0, colon), id.substring(colon + 1));
    }

    public static class_2960 method_60655(String namespace, String path) { return new class_2960(namespace, path); } // of
    public static class_2960 method_60656(String path) { return new class_2960("minecraft", path); } // ofVanilla

    /** The id, or null when the text is no valid id. */
    public static class_2960 tryParse(String id) {
        try {
            return method_60654(id);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public String method_12832() { return path; } // getPath
    public String getNamespace() { return namespace; }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }

    @Override
    public int compareTo(class_2960 other) {
        // Compares the whole "namespace:path" text, so the namespace decides first ("a:z" before
        // "b:a"); the game's Identifier compares paths first and namespaces only on a tie.
        return toString().compareTo(other.toString());
    }

    /** Stand-in for net.minecraft.util.Identifier$Serializer. */
    public static class class_2961 implements JsonDeserializer<class_2960> {
        public class_2960 method_12840(JsonElement json, Type type, JsonDeserializationContext context) { // deserialize
            try {
                return method_60654(json.getAsString());
            } catch (IllegalArgumentException e) {
                throw new JsonParseException(e.getMessage(), e);
            }
        }

        @Override
        public class_2960 deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
            return method_12840(json, type, context);
        }
    }
}
