/*
 * Client hooks on class_310. At the start of handleInputEvents, InputManager permission and
 * cooldown handling runs and, while aim assist is on, the player is steered toward the nearest
 * entity in sight. The first time a class_442 screen is set, InputManager is initialised, along
 * with CefHandler when mcef is loaded. Clearing the overlay refreshes the shader ids used by
 * command suggestions, and stopping the client saves its config.
 */
package steak.mapperplugin.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_310;
import net.minecraft.class_4071;
import net.minecraft.class_437;
import net.minecraft.class_442;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import steak.mapperplugin.CefHandler;
import steak.mapperplugin.ClientRegistry;
import steak.mapperplugin.Command.ExtendedSuggestionProvider;
import steak.mapperplugin.MapperPluginClient;
import steak.mapperplugin.Utils.AimAssistUtil;
import steak.mapperplugin.Utils.InputManager;
import steak.mapperplugin.Utils.ShaderUtil;

@Environment(EnvType.CLIENT)
@Mixin(class_310.class)
public abstract class MinecraftClientMixin {
    /**
     * The static client instance, used by every hook here in place of this.
     */
    @Shadow
    static class_310 field_1700;

    @Inject(method = "handleInputEvents",at = @At("HEAD"))
    private void handleInputEvents(CallbackInfo ci){
        InputManager.Permissions.handleInputEvents();
        InputManager.Cooldowns.handleCooldownEvents();

        if(AimAssistUtil.aimAssistState){
            // Aim assist acts only while at least one of the two bindings is held; with neither
            // held, the lock is released and the rest of the step is skipped.
            if(!field_1700.field_1690.field_1886.method_1434()&&!field_1700.field_1690.field_1904.method_1434()){
                AimAssistUtil.unlockAimAssistManager();
                return;
            }
            class_1297 entity = AimAssistUtil.getNearestEntityInSight();
            if(entity==null) return;
            AimAssistUtil.aimAssistManager(field_1700.field_1724,entity);
            field_1700.field_1773.method_3190(1f);
        }
    }

    @Inject(method = "setScreen",at = @At("HEAD"))
    private void onSetScreen(class_437 screen, CallbackInfo ci){
        // isGameLoaded makes this one-shot: the first class_442 screen triggers initialisation,
        // and later ones are ignored. Permissions and Cooldowns both receive field_1690 before the
        // flag is set.
        if(screen instanceof class_442&&!MapperPluginClient.isGameLoaded){
            InputManager.Permissions.init(field_1700.field_1690);
            InputManager.Cooldowns.init(field_1700.field_1690);
            if(MapperPluginClient.getModLoaded("mcef")) CefHandler.Init(field_1700);
            MapperPluginClient.isGameLoaded = true;
        }
    }

    @Inject(method = "setOverlay",at = @At("RETURN"))
    private void onSetOverlay(class_4071 overlay, CallbackInfo ci){
        // A null overlay, seen after setOverlay returns, is the point at which shader id
        // suggestions are reloaded from ShaderUtil.
        if(overlay==null){
            ExtendedSuggestionProvider.updateShaderIds(ShaderUtil.getShaderIds());
        }
    }


    @Inject(method = "stop",at = @At("HEAD"))
    private void onStop(CallbackInfo ci){
        // The config is saved at the head of stop, before the client's own shutdown steps run.
        ClientRegistry.getInstance().saveConfig();
    }

}
