/*
 * Common mod entry point: on initialization it runs the shared GlobalRegistry setup. It also holds
 * the mod's name, id, version and logger, and a helper that builds class_2960 identifiers in the
 * mapperplugin namespace.
 */
package steak.mapperplugin;

import net.fabricmc.api.ModInitializer;
import net.minecraft.class_2960;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MapperPlugin implements ModInitializer {
    public static final String MOD_NAME = "MapperPlugin";
    public static final String MOD_ID = "mapperplugin";
    public static final String MOD_VERSION = "1.4.4";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_NAME);

    public static class_2960 IdentifierMod(String id) {
        return class_2960.method_60655(MOD_ID, id);
    }

    @Override
    public void onInitialize() {
        GlobalRegistry registry = GlobalRegistry.getInstance();
        registry.initialize();
    }
}
