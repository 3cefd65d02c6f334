package steak.mapperplugin.Hud.Part;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2487;

/**
 * A part whose text has placeholders filled from NBT.
 */
@Environment(EnvType.CLIENT)
public interface TextVariable {
    void updateText(class_2487 nbt);
}
