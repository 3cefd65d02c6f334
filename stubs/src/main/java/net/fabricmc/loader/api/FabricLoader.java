// Stand-in for Fabric Loader's FabricLoader: the mods the host says are loaded, and its folders.
package net.fabricmc.loader.api;

import java.nio.file.Path;
import java.util.LinkedHashSet;
import java.util.Optional;
import java.util.Set;

public class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();
    private final Set<String> mods = new LinkedHashSet<>();
    private Path gameDir = Path.of(".").toAbsolutePath().normalize();

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public Optional<ModContainer> getModContainer(String id) {
        return mods.contains(id) ? Optional.of(new ModContainer(id)) : Optional.empty();
    }

    /** The host names the mods it loads. */
    public void addMod(String id) {
        mods.add(id);
    }

    public void removeMod(String id) {
        mods.remove(id);
    }

    public Path getGameDir() {
        return gameDir;
    }

    public void setGameDir(Path dir) {
        gameDir = dir.toAbsolutePath().normalize();
    }

    public Path getConfigDir() {
        return gameDir.resolve("config");
    }
}
