/*
 * Mod Menu entry point whose factory opens a ConfigScreen over the given parent screen, using the
 * client's field_1690 and a translatable title with "MapperPlugin" as its argument.
 */
package steak.mapperplugin.Screen;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_310;

@Environment(EnvType.CLIENT)
public class ConfigModMenuApiImpl implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return (screen) -> new ConfigScreen(screen, class_310.method_1551().field_1690, class_2561.method_43469("options.mapperplugin.title", "MapperPlugin"));
    }
}
