/*
 * Client-only hook through which PlayerUtil, after a cast, hands a player-list entry a new
 * textures supplier.
 */
package steak.mapperplugin.Player;

import java.util.function.Supplier;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_8685;

@Environment(EnvType.CLIENT)
public interface IPlayerListEntry {
    void mapperPlugin$setTexturesSupplier(Supplier<class_8685> supplier);
}
