/*
 * Checks the mixin config and refmap resources against the mixin sources on disk. mixinClasses
 * lists the source files, and both tests compare that list with JSON read from the classpath by
 * json. One test checks that the config's mixins and client arrays name each class exactly once.
 * The other checks that every quoted target in each source has a refmap value built only from
 * intermediary names. The tests share no state and need no order.
 */
package steak.mapperplugin.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.jupiter.api.Test;

/** The mixins file lists every mixin once, and the refmap maps every Yarn target they name. */
class MixinRefmapTest {
    /**
     * This is a relative path, resolved against the working directory, so the sources are only
     * found when the tests run from a directory that sits beside src.
     */
    static final Path SOURCES = Path.of("../src/main/java/steak/mapperplugin/mixin");
    // method = "...", target = "L...;...", @Mixin(targets = "..."), @Accessor("..."), @Invoker("...")
    static final Pattern TARGET = Pattern.compile("(?:method\\s*=\\s*|target\\s*=\\s*|targets\\s*=\\s*|@Accessor\\(|@Invoker\\()\"([^\"]+)\"");
    /**
     * An optional L, a net/minecraft/class_ name with an optional semicolon, then optionally
     * method_N, field_N or <init> followed by ( or : and anything. Example:
     * "Lnet/minecraft/class_312;method_1613()Z" matches as a whole, while a value with a readable
     * package such as net/minecraft/entity/ is caught by the second check below.
     */
    static final Pattern INTERMEDIARY = Pattern.compile("(L?net/minecraft/class_[\\w$]+;?)(((method|field)_\\d+|<init>)[(:].*)?");

    /**
     * Reads from the classpath root and fails with the resource's name if it is absent;
     * getAsJsonObject throws if the top-level value is not an object.
     */
    static JsonObject json(String resource) throws IOException {
        try (var in = MixinRefmapTest.class.getResourceAsStream("/" + resource)) {
            assertTrue(in != null, resource + " is not on the classpath");
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    static List<String> mixinClasses() throws IOException {
        try (Stream<Path> files = Files.list(SOURCES)) {
            // Files.list is not recursive, so only files directly in SOURCES count; the names are
            // sorted so they can be compared with the sorted config list.
            return files.map(f -> f.getFileName().toString().replace(".java", "")).sorted().toList();
        }
    }

    @Test
    void everyMixinClassIsListedOnce() throws IOException {
        JsonObject config = json("mapperplugin.mixins.json");
        assertEquals("mapperplugin.refmap.json", config.get("refmap").getAsString());
        assertEquals("JAVA_21", config.get("compatibilityLevel").getAsString());
        assertEquals(1, config.getAsJsonObject("injectors").get("defaultRequire").getAsInt());
        List<String> listed = new ArrayList<>();
        config.getAsJsonArray("mixins").forEach(e -> listed.add(e.getAsString()));
        config.getAsJsonArray("client").forEach(e -> listed.add(e.getAsString()));
        // The TreeSet drops repeats, so a name listed twice, even once in mixins and once in
        // client, makes the sizes differ.
        assertEquals(listed.size(), new TreeSet<>(listed).size(), "listed twice: " + listed);
        // Sorted equality also catches a class missing from the config or one listed without a
        // source file.
        assertEquals(mixinClasses(), listed.stream().sorted().toList());
    }

    @Test
    void everyTargetHasAnIntermediaryRefmapEntry() throws IOException {
        JsonObject refmap = json("mapperplugin.refmap.json");
        JsonObject mappings = refmap.getAsJsonObject("mappings");
        // The refmap must hold the same table twice, at the top level and under data's
        // named:intermediary.
        assertEquals(mappings, refmap.getAsJsonObject("data").getAsJsonObject("named:intermediary"));
        List<String> missing = new ArrayList<>();
        int checked = 0;
        for (String mixin : mixinClasses()) {
            // Null when the refmap has no section for this class; every target of that class is
            // then reported as missing.
            JsonObject entries = mappings.getAsJsonObject("steak/mapperplugin/mixin/" + mixin);
            Matcher m = TARGET.matcher(Files.readString(SOURCES.resolve(mixin + ".java")));
            while (m.find()) {
                String name = m.group(1);
                // A member outside Minecraft (org/joml) keeps its name in every namespace.
                if (name.startsWith("L") && name.contains(";") && !name.startsWith("Lnet/minecraft/")) continue;
                checked++;
                String value = entries == null || !entries.has(name) ? null : entries.get(name).getAsString();
                // The value names intermediary classes only: no Yarn package path is left in it.
                if (value == null || !INTERMEDIARY.matcher(value).matches() || value.matches(".*net/minecraft/[a-z]+/.*")) missing.add(mixin + ": " + name + " -> " + value);
            }
        }
        // A lower bound on the count keeps a broken path or pattern from passing with an empty
        // missing list.
        assertTrue(checked > 30, "found only " + checked + " targets");
        // Comparing with an empty list prints every missing entry at once on failure.
        assertEquals(List.of(), missing);
    }
}
