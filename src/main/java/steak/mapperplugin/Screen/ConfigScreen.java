/*
 * Options screen whose list is filled from ClientRegistry.OPTIONS instead of a fixed set, so each
 * registered option appears in the map's iteration order.
 */
package steak.mapperplugin.Screen;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_315;
import net.minecraft.class_437;
import net.minecraft.class_4667;

import steak.mapperplugin.ClientRegistry;

@Environment(EnvType.CLIENT)
public class ConfigScreen extends class_4667 {
    public ConfigScreen(class_437 parent, class_315 gameOptions, class_2561 text) {
        super(parent, gameOptions, text);
    }

    @Override
    protected void method_60325() {
        // Nothing is added while field_51824 is still null.
        if (this.field_51824 != null) {
            ClientRegistry.OPTIONS.forEach((key, option) -> {
                this.field_51824.method_20406(option);
            });
        }
    }
}
