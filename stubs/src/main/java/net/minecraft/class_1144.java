// Stand-in for Minecraft (net.minecraft.client.sound.SoundManager), intermediary names as the mod uses them.
package net.minecraft;

/**
 * Stand-in for net.minecraft.client.sound.SoundManager. A played sound prints one line:
 *   [sound] <id> <category> <volume> <pitch> static              (relative, no attenuation)
 *   [sound] <id> <category> <volume> <pitch> at (x, y, z)         (positioned)
 * followed by " repeat <delay>" for a repeating sound and " delay <ticks>" for a delayed one.
 */
public class class_1144 {
    public final class_1140 soundSystem = new class_1140();

    public void method_4873(class_1113 sound) { // play
        soundSystem.play(sound, 0);
    }

    public void method_4872(class_1113 sound, int delay) { // play (delayed)
        soundSystem.play(sound, delay);
    }
}
