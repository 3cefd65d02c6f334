// Stand-in for player-animator (dev.kosmx.playerAnim.api): an animation that can be started.
package dev.kosmx.playerAnim.api;

import dev.kosmx.playerAnim.api.layered.IAnimation;

public interface IPlayable {
    /** A new player of this animation, starting at its first tick. */
    IAnimation playAnimation();

    String getName();
}
