// Stand-in for player-animator (dev.kosmx.playerAnim.api.layered): plays a KeyframeAnimation tick by tick.
package dev.kosmx.playerAnim.api.layered;

import dev.kosmx.playerAnim.core.data.KeyframeAnimation;

public class KeyframeAnimationPlayer implements IAnimation {
    private final KeyframeAnimation data;
    private int tick = 0;

    public KeyframeAnimationPlayer(KeyframeAnimation data) {
        this.data = data;
    }

    public KeyframeAnimation getData() {
        return data;
    }

    /** A looping animation never ends; another one ends after its endTick. */
    @Override
    public boolean isActive() {
        return data.isLoop || tick < data.endTick;
    }

    @Override
    public String toString() {
        return data.getName();
    }
}
