package steak.mapperplugin.Hud;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Private HUD scores sent to this client, by objective name.
 */
@Environment(EnvType.CLIENT)
public class ScoreboardManager {
    private static final ScoreboardManager INSTANCE = new ScoreboardManager();

    public static ScoreboardManager getInstance() {
        return INSTANCE;
    }

    public void setScore(String objectiveName, int score) {
    }

    public void reset() {
    }
}
