/*
 * After the handler applies a player-list entry, any skin and name cached in PlayerUtil for that
 * UUID are reapplied, so cached overrides replace whatever the received entry set.
 */
package steak.mapperplugin.mixin;

import java.util.UUID;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2703;
import net.minecraft.class_634;
import net.minecraft.class_637;
import net.minecraft.class_640;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import steak.mapperplugin.Player.PlayerUtil;

@Environment(EnvType.CLIENT)
@Mixin(class_634.class)
public abstract class ClientPlayNetworkHandlerMixin {
    @Shadow @Final private class_637 field_3691;

    @Inject(method = "handlePlayerListAction", at = @At("RETURN"))
    private void onPlayerList(class_2703.class_5893 action, class_2703.class_2705 receivedEntry, class_640 currentEntry, CallbackInfo ci) {
        // Only the action class_5893.field_40700 triggers reapplying; all other actions pass
        // through untouched.
        if (action == class_2703.class_5893.field_40700) {
            UUID uuid = receivedEntry.comp_1106();
            String skin = PlayerUtil.cacheSkinMap.get(uuid);
            String name = PlayerUtil.cacheNameMap.get(uuid);
            // Each cache is checked separately; a missing entry leaves that part of the player as
            // received.
            if (skin != null) PlayerUtil.updateSkin(uuid, skin);
            if (name != null) PlayerUtil.updateName(uuid, name);
        }
    }
}
