// Stand-in for player-animator (dev.kosmx.playerAnim.core.data): a decoded animation (name, length, loop, moves).
package dev.kosmx.playerAnim.core.data;

import com.google.gson.JsonArray;
import dev.kosmx.playerAnim.api.IPlayable;
import dev.kosmx.playerAnim.api.layered.IAnimation;
import dev.kosmx.playerAnim.api.layered.KeyframeAnimationPlayer;

public class KeyframeAnimation implements IPlayable {
    private final String name;
    public final int endTick;
    public final boolean isLoop;
    private final JsonArray moves;

    public KeyframeAnimation(String name, int endTick, boolean isLoop, JsonArray moves) {
        this.name = name;
        this.endTick = endTick;
        this.isLoop = isLoop;
        this.moves = moves;
    }

    @Override
    public String getName() {
        return name;
    }

    /** The keyframes as read, one JSON object each. */
    public JsonArray getMoves() {
        return moves.deepCopy();
    }

    @Override
    public IAnimation playAnimation() {
        return new KeyframeAnimationPlayer(this);
    }

    @Override
    public String toString() {
        return "KeyframeAnimation[" + name + ", endTick=" + endTick + ", loop=" + isLoop + ", moves=" + moves.size() + "]";
    }
}
