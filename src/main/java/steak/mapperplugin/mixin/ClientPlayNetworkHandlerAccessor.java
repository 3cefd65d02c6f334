/*
 * Exposes the handler's private playerListEntries map, keyed by UUID, through a mixin accessor so
 * other code can read it.
 */
package steak.mapperplugin.mixin;

import java.util.Map;
import java.util.UUID;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_634;
import net.minecraft.class_640;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Environment(EnvType.CLIENT)
@Mixin(class_634.class)
public interface ClientPlayNetworkHandlerAccessor {
    @Accessor("playerListEntries")
    Map<UUID, class_640> getPlayerListEntries();
}
