// Stand-in for Minecraft (net.minecraft.client.sound.SoundListenerTransform), intermediary names as the mod uses them.
package net.minecraft;

/** Stand-in for net.minecraft.client.sound.SoundListenerTransform. */
public record class_9054(class_243 position, class_243 forward, class_243 up) {
}
