// Stand-in for Minecraft (net.minecraft.client.sound.SoundListener), intermediary names as the mod uses them.
package net.minecraft;

/** Stand-in for net.minecraft.client.sound.SoundListener: where sounds are heard from. */
public class class_4227 {
    private class_9054 transform = new class_9054(class_243.field_1353, new class_243(0, 0, -1), new class_243(0, 1, 0));

    public void method_55584(class_9054 transform) { this.transform = transform; } // setTransform
    public class_9054 getTransform() { return transform; }
}
