// Stand-in for player-animator (dev.kosmx.playerAnim.minecraftApi.codec): reads animation files of one format.
package dev.kosmx.playerAnim.minecraftApi.codec;

import dev.kosmx.playerAnim.api.IPlayable;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;

public interface AnimationCodec<T extends IPlayable> {
    /** The animations in the stream; throws when the stream is not in this format. */
    Collection<T> decode(InputStream stream) throws IOException;

    /** The file extension this codec reads, without the dot, e.g. "json". */
    String getExtension();
}
