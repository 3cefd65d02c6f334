/*
 * Takes over the texture update of MapRenderer$MapTexture for map data whose field_119 equals 4
 * and whose field_122 bytes pass MapUtil.checkMapColorByteSort. Those maps are drawn as RGBA from
 * four byte planes; all other maps fall through to the original updateTexture.
 */
package steak.mapperplugin.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1011;
import net.minecraft.class_1043;
import net.minecraft.class_22;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import steak.mapperplugin.Utils.MapUtil;

@Environment(EnvType.CLIENT)
@Mixin(targets = "net.minecraft.client.render.MapRenderer$MapTexture")
public abstract class MapRendererMixin  {
    @Final
    @Shadow private class_1043 field_2048;
    @Shadow private class_22 field_2046;

    @Inject(method = "updateTexture()V", at = @At("HEAD"), cancellable = true)
    private void updateTexture(CallbackInfo ci) {
        // The original is cancelled only after all three checks pass; a missing image, a field_119
        // other than 4, or a failed check leaves the original method to run.
        class_1011 nativeImage = this.field_2048.method_4525();
        if (nativeImage == null) {
            return;
        }
        if(field_2046.field_119!=4){
            return;
        }
        if(!MapUtil.checkMapColorByteSort(field_2046.field_122)){
            return;
        }

        ci.cancel();
        drawTexture(nativeImage);
        this.field_2048.method_4524();

    }

    @Unique
    private void drawTexture(class_1011 nativeImage) {
        for (int i = 0; i < 64; ++i) {
            for (int j = 0; j < 64; ++j) {
                int k = i * 64 + j;
                int a = this.field_2046.field_122[k] & 255;
                int r = this.field_2046.field_122[k + 4096] & 255;
                int g = this.field_2046.field_122[k + 8192] & 255;
                int b = this.field_2046.field_122[k + 12288] & 255;
                // Packs alpha into the top byte, then blue, green and red from high to low.
                int color = a<<24|b<<16|g<<8|r;
                for(int l=0;l<2;l++) {
                    for(int m=0;m<2;m++){
                        int x = j*2+l;
                        int y= i*2+m;
                        // A zero-alpha source pixel writes 0, discarding its colour bytes.
                        if(a==0) nativeImage.method_4305(x, y, 0);
                        else  nativeImage.method_4305(x, y, color);
                    }
                }
            }
        }

    }

}
