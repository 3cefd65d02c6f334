/*
 * Mixes IPlayerListEntry into class_640 on the client so that other code can replace the shadowed
 * field_45607 supplier after the object is built. @Mutable strips the final modifier so that
 * mapperPlugin$setTexturesSupplier can assign to it.
 */
package steak.mapperplugin.mixin;

import com.mojang.authlib.GameProfile;

import java.util.function.Supplier;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_640;
import net.minecraft.class_8685;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;

import steak.mapperplugin.Player.IPlayerListEntry;

@Environment(EnvType.CLIENT)
@Mixin(class_640.class)
public class IPlayerListEntryMixin implements IPlayerListEntry {
    @Final
    @Mutable
    @Shadow
    private Supplier<class_8685> field_45607;
    @Final
    @Mutable
    @Shadow
    private GameProfile field_3741;

    @Override
    public void mapperPlugin$setTexturesSupplier(Supplier<class_8685> texturesSupplier) {
        // The reference itself is replaced, so whatever reads field_45607 afterwards calls
        // texturesSupplier.
        field_45607 = texturesSupplier;
    }
}
