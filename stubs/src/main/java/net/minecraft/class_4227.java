// Stand-in for Minecraft (net.minecraft.client.sound.SoundListener), intermediary names as the mod uses them.
package net.minecraft;

/** Stand-in for net.minecraft.client.sound.SoundListener: where sounds are heard from. */
public class class_4227 {
    public void method_55584(class_9054 transform) { } // setTransform
}
