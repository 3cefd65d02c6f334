package steak.mapperplugin.Hud.Part;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * The kinds of HUD parts.
 */
@Environment(EnvType.CLIENT)
public enum PartTypes {
    ITEM, PLAYER_HEAD
}
