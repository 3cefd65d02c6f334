// Stand-in for Minecraft (net.minecraft.resource.Resource), intermediary names as the mod uses them.
package net.minecraft;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;

/** One file of a resource or data pack. */
public class class_3298 {
    private final Path file;

    public class_3298(Path file) {
        this.file = file;
    }

    public InputStream method_14482() throws IOException { // getInputStream
        return Files.newInputStream(file);
    }
}
