// Stand-in for Minecraft (net.minecraft.client.sound.SoundSystem), intermediary names as the mod uses them.
package net.minecraft;

/** Stand-in for net.minecraft.client.sound.SoundSystem: prints what would be heard. */
public class class_1140 {
    public final class_4227 field_18946 = new class_4227(); // listener
    public final class_4238 field_18948 = new class_4238(); // taskQueue
    public boolean field_5563 = true; // started

    /** play, after delay ticks (0 for now). */
    public void play(class_1113 sound, int delay) {
        StringBuilder line = new StringBuilder("[sound] ").append(sound.getId())
                .append(' ').append(sound.getCategory().method_14840())
                .append(' ').append(sound.getVolume()).append(' ').append(sound.getPitch());
        if (sound.isRelative() && sound.getAttenuationType() == class_1113.class_1114.NONE) line.append(" static");
        else line.append(" at (").append(sound.getX()).append(", ").append(sound.getY()).append(", ").append(sound.getZ()).append(')');
        if (sound.isRepeatable()) line.append(" repeat ").append(sound.getRepeatDelay());
        if (delay > 0) line.append(" delay ").append(delay);
        System.out.println(line);
    }
}
