// Stand-in for Minecraft (net.minecraft.text.MutableText), intermediary names as the mod uses them.
package net.minecraft;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.google.gson.JsonParser;

/** A literal or translatable text with appended siblings; translations come from the lang files. */
public class class_5250 implements class_2561 {
    private static final Map<String, String> LANG = new HashMap<>();
    private static final Pattern ARG = Pattern.compile("%(?:(\\d+)\\$)?s");
    final String literal;
    final String key;
    final Object[] args;
    final List<class_2561> siblings = new ArrayList<>();

    static {
        // Only these two en_us files are read, once when the class loads, and a missing one is
        // skipped; the game loads the chosen language through its resource manager.
        loadLang("/assets/minecraft/lang/en_us.json");
        loadLang("/assets/mapperplugin/lang/en_us.json");
    }

    private class_5250(String literal, String key, Object[] args) {
        this.literal = literal;
        this.key = key;
        this.args = args;
    }

    static class_5250 literal(String text) {
        return new class_5250(text, null, new Object[0]);
    }

    static class_5250 translatable(String key, Object... args) {
        return new class_5250(null, key, args);
    }

    private static void loadLang(String path) {
        try (InputStream in = class_5250.class.getResourceAsStream(path)) {
            if (in == null) return;
            JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject()
                    .entrySet().forEach(e -> LANG.put(e.getKey(), e.getValue().getAsString()));
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read " + path, e);
        }
    }

    @Override
    public String getString() {
        StringBuilder out = new StringBuilder();
        if (key == null) {
            out.append(literal);
        } else {
            String format = LANG.getOrDefault(key, key);
            Matcher matcher = ARG.matcher(format);
            int next = 0;
            while (matcher.find()) {
                int index = matcher.group(1) != null ? Integer.parseInt(matcher.group(1)) - 1 : next++;
                Object arg = index < args.length ? args[index] : "";
                matcher.appendReplacement(out, Matcher.quoteReplacement(arg instanceof class_2561 t ? t.getString() : String.valueOf(arg)));
            }
            matcher.appendTail(out);
        }
        siblings.forEach(sibling -> out.append(sibling.getString()));
        return out.toString();
    }

    /** Styles, formatting and colours are not shown: the stand-in prints plain text. */
    public class_5250 method_10852(class_2561 text) { siblings.add(text); return this; } // append
    public class_5250 method_10862(class_2583 style) { return this; } // setStyle
    public class_5250 method_27692(class_124 formatting) { return this; } // formatted
    public class_5250 method_27693(String text) { return method_10852(class_2561.method_43470(text)); } // append
    public class_5250 method_54663(int color) { return this; } // withColor

    @Override
    public String toString() {
        return getString();
    }
}
