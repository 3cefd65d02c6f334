// Stand-in for Minecraft (net.minecraft.resource.ResourceManager), intermediary names as the mod uses them.
package net.minecraft;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.stream.Stream;

/** The files of the loaded packs by id (namespace:path under data/ or assets/). */
public interface class_3300 {
    Map<class_2960, List<class_3298>> findAllResources(String startingPath, Predicate<class_2960> allowed);

    default Map<class_2960, class_3298> findResources(String startingPath, Predicate<class_2960> allowed) {
        Map<class_2960, class_3298> top = new TreeMap<>();
        findAllResources(startingPath, allowed).forEach((id, stack) -> top.put(id, stack.getLast()));
        return top;
    }

    /** Packs that are folders holding <type>/<namespace>/<path> (type is data or assets); later packs win. */
    record Directory(List<Path> packs, String type) implements class_3300 {
        @Override
        public Map<class_2960, List<class_3298>> findAllResources(String startingPath, Predicate<class_2960> allowed) {
            Map<class_2960, List<class_3298>> found = new TreeMap<>();
            // Each pack is read only as a plain folder. Zip packs, which the game also loads, are
            // not handled here.
            for (Path pack : packs) {
                Path root = pack.resolve(type);
                if (!Files.isDirectory(root)) continue;
                try (Stream<Path> namespaces = Files.list(root)) {
                    for (Path namespace : namespaces.toList()) {
                        Path start = namespace.resolve(startingPath);
                        if (!Files.isDirectory(start)) continue;
                        try (Stream<Path> files = Files.walk(start)) {
                            files.filter(Files::isRegularFile).sorted().forEach(file -> {
                                String path = namespace.relativize(file).toString().replace('\\', '/');
                                class_2960 id = class_2960.tryParse(namespace.getFileName() + ":" + path);
                                if (id != null && allowed.test(id))
                                    found.computeIfAbsent(id, k -> new java.util.ArrayList<>()).add(new class_3298(file));
                            });
                        }
                    }
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
            return found;
        }
    }
}
