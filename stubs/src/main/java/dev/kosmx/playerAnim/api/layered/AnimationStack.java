// Stand-in for player-animator (dev.kosmx.playerAnim.api.layered): a player's animation layers, by priority.
package dev.kosmx.playerAnim.api.layered;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class AnimationStack implements IAnimation {
    private final List<Map.Entry<Integer, IAnimation>> layers = new ArrayList<>();

    /** Adds a layer; a higher priority is applied later, over the lower ones. */
    public void addAnimLayer(int priority, IAnimation layer) {
        layers.add(Map.entry(priority, layer));
        layers.sort(Comparator.comparingInt(Map.Entry::getKey));
    }

    @Override
    public boolean isActive() {
        for (Map.Entry<Integer, IAnimation> layer : layers) if (layer.getValue().isActive()) return true;
        return false;
    }
}
