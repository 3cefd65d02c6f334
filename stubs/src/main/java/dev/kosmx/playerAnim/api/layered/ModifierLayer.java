// Stand-in for player-animator (dev.kosmx.playerAnim.api.layered): a player's animation slot; what it shows is printed.
package dev.kosmx.playerAnim.api.layered;

public class ModifierLayer<T extends IAnimation> implements IAnimation {
    private T animation;

    public ModifierLayer() {
        this(null);
    }

    public ModifierLayer(T animation) {
        this.animation = animation;
    }

    /** Replaces the running animation; null stops it. Prints "[animation] play <name>" or "[animation] stop". */
    public void setAnimation(T animation) {
        this.animation = animation;
        System.out.println(animation == null ? "[animation] stop" : "[animation] play " + animation);
    }

    public T getAnimation() {
        return animation;
    }

    @Override
    public boolean isActive() {
        return animation != null && animation.isActive();
    }
}
