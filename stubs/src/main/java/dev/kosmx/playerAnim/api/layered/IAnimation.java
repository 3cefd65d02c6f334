// Stand-in for player-animator (dev.kosmx.playerAnim.api.layered): an animation running on a player.
package dev.kosmx.playerAnim.api.layered;

public interface IAnimation {
    /** False once the animation has ended. */
    boolean isActive();
}
