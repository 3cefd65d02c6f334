/*
 * Declares hooks on a command source: a class_2168 for a given MinecraftServer, its permission
 * level and its class_2165.
 */
package steak.mapperplugin.Command;

import net.minecraft.class_2165;
import net.minecraft.class_2168;
import net.minecraft.server.MinecraftServer;

public interface MutableServerCommandSource {
	class_2168 mapperPlugin$withServer(MinecraftServer server);
	int mapperPlugin$getPermissionLevel();
	class_2165 mapperplugin$getCommandOutput();
}
