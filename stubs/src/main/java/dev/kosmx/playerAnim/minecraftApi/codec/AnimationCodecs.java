// Stand-in for player-animator (dev.kosmx.playerAnim.minecraftApi.codec): the known animation codecs, by file extension.
package dev.kosmx.playerAnim.minecraftApi.codec;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class AnimationCodecs {
    public static final AnimationCodecs INSTANCE = new AnimationCodecs();
    private final List<AnimationCodec<?>> codecs = new ArrayList<>();

    private AnimationCodecs() {
        codecs.add(new JsonAnimationCodec());
    }

    /** The codecs for the extension (without the dot), in registration order; empty if none. */
    public Collection<AnimationCodec<?>> getCodec(String extension) {
        List<AnimationCodec<?>> result = new ArrayList<>();
        for (AnimationCodec<?> codec : codecs) {
            if (codec.getExtension().equals(extension)) result.add(codec);
        }
        return result;
    }

    /** The text after the last dot of the path's file name, or null when it has none. */
    public static String getExtension(String path) {
        String fileName = path.substring(path.lastIndexOf('/') + 1);
        int dot = fileName.lastIndexOf('.');
        return dot < 0 ? null : fileName.substring(dot + 1);
    }
}
