// Stand-in for Minecraft (net.minecraft.server.function.FunctionLoader), intermediary names as the mod uses them.
package net.minecraft;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** Loads the datapacks' function/*.mcfunction files. */
public class class_5349 {
    private static final class_7654 FINDER = new class_7654("function", ".mcfunction");

    public static Map<class_2960, class_2158> load(class_3300 resources) {
        Map<class_2960, class_2158> functions = new TreeMap<>();
        FINDER.method_45113(resources).forEach((path, resource) -> {
            class_2960 id = FINDER.method_45115(path);
            try {
                functions.put(id, class_2158.create(id, readLines(resource)));
            } catch (IllegalArgumentException e) {
                // Unlike the game's loader, which reports a failed function through its logger,
                // this stub prints the message to standard output and leaves the function out of
                // the map.
                System.out.println("[server] Failed to load function " + id + ": " + e.getMessage());
            }
        });
        return functions;
    }

    private static List<String> readLines(class_3298 resource) {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(resource.method_14482(), StandardCharsets.UTF_8))) {
            return reader.lines().toList();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
