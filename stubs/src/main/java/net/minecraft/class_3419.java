// Stand-in for Minecraft (net.minecraft.sound.SoundCategory), intermediary names as the mod uses them.
package net.minecraft;

/** Stand-in for net.minecraft.sound.SoundCategory (constants under their Yarn names). */
public enum class_3419 {
    MASTER("master"),
    MUSIC("music"),
    RECORDS("record"),
    WEATHER("weather"),
    BLOCKS("block"),
    HOSTILE("hostile"),
    NEUTRAL("neutral"),
    PLAYERS("player"),
    AMBIENT("ambient"),
    VOICE("voice");

    private final String name;

    class_3419(String name) {
        this.name = name;
    }

    public String method_14840() { // getName
        return name;
    }
}
