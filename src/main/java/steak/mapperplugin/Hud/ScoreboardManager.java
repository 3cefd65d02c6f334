package steak.mapperplugin.Hud;

import java.util.HashMap;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Private HUD scores sent to this client, by objective name.
 */
@Environment(EnvType.CLIENT)
public class ScoreboardManager {
    private static final ScoreboardManager INSTANCE = new ScoreboardManager();
    private final HashMap<String, Integer> scores = new HashMap<>();

    public static ScoreboardManager getInstance() {
        return INSTANCE;
    }

    public void setScore(String objectiveName, int score) {
        scores.put(objectiveName, score);
    }

    /**
     * An objective that was never sent gives 0.
     */
    public int getScore(String objectiveName) {
        return scores.getOrDefault(objectiveName, 0);
    }

    public void reset() {
        scores.clear();
    }
}
