// Stand-in for Minecraft (net.minecraft.sound.SoundEvent), intermediary names as the mod uses them.
package net.minecraft;

import java.util.Optional;

/** Stand-in for net.minecraft.sound.SoundEvent: a sound id with an optional fixed range. */
public final class class_3414 {
    /** Writes the sound's id; reads back the registered entry, or a direct one for an unregistered id. */
    public static final class_9139<class_9129, class_6880<class_3414>> field_48279 = new class_9139<>() { // ENTRY_PACKET_CODEC
        public class_6880<class_3414> decode(class_9129 buf) {
            class_2960 id = buf.method_10810();
            Optional<class_6880.class_6883<class_3414>> registered = class_7923.SOUND_EVENT.getEntry(id);
            return registered.<class_6880<class_3414>>map(entry -> entry).orElseGet(() -> class_6880.method_40223(method_47908(id)));
        }

        public void encode(class_9129 buf, class_6880<class_3414> entry) {
            buf.method_10812(entry.comp_349().method_14833());
        }
    };

    static {
        for (String id : new String[] {"block.note_block.harp", "block.note_block.bell", "block.note_block.pling",
                "block.anvil.land", "block.bell.use", "entity.experience_orb.pickup", "entity.player.levelup",
                "entity.generic.explode", "entity.arrow.hit_player", "ui.button.click", "ambient.cave", "music.game"}) {
            class_2378.method_10230(class_7923.SOUND_EVENT, class_2960.method_60656(id), method_47908(class_2960.method_60656(id)));
        }
    }

    private final class_2960 id;
    private final Optional<Float> fixedRange;

    private class_3414(class_2960 id, Optional<Float> fixedRange) {
        this.id = id;
        this.fixedRange = fixedRange;
    }

    public static class_3414 method_47908(class_2960 id) { // of
        return new class_3414(id, Optional.empty());
    }

    public class_2960 method_14833() { return id; } // getId

    /** Loads this class, which registers the vanilla sounds stood in. */
    static void bootstrap() {
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_3414 other && other.id.equals(id) && other.fixedRange.equals(fixedRange);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public String toString() {
        return id.toString();
    }
}
