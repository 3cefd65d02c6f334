/*
 * Client-only entry point that initializes the ClientRegistry singleton and then loads its
 * configuration, in that order. It also exposes a public loaded flag, false at start, and a Fabric
 * Loader check for whether a given mod id is present.
 */
package steak.mapperplugin;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;

@Environment(EnvType.CLIENT)
public class MapperPluginClient implements ClientModInitializer {
    public static boolean isGameLoaded = false;

    @Override
    public void onInitializeClient() {
        ClientRegistry registry = ClientRegistry.getInstance();
        registry.initialize();
        registry.loadConfig();
    }

    public static boolean getModLoaded(String modid) {
        return FabricLoader.getInstance().getModContainer(modid).isPresent();
    }
}
