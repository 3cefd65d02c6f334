// Stand-in for Minecraft (net.minecraft.client.sound.SoundSystem), intermediary names as the mod uses them.
package net.minecraft;

/** Stand-in for net.minecraft.client.sound.SoundSystem: prints what would be heard. */
public class class_1140 {
    public final class_4227 field_18946 = new class_4227(); // listener
    public final class_4238 field_18948 = new class_4238(); // taskQueue
    public boolean field_5563 = true; // started

    /** play, after delay ticks (0 for now). */
    public void method_4854(class_1113 sound, int delay) {
        StringBuilder line = new StringBuilder("[sound] ").append(sound.method_4775())
                .append(' ').append(sound.method_4774().method_14840())
                .append(' ').append(sound.method_4781()).append(' ').append(sound.method_4782());
        if (sound.method_4787() && sound.method_4777() == class_1113.class_1114.NONE) line.append(" static");
        else line.append(" at (").append(sound.method_4784()).append(", ").append(sound.method_4779()).append(", ").append(sound.method_4778()).append(')');
        if (sound.method_4786()) line.append(" repeat ").append(sound.method_4780());
        if (delay > 0) line.append(" delay ").append(delay);
        System.out.println(line);
    }


    /** updateListenerPosition: the listener takes the camera's position and facing. */
    public void method_4876(class_4184 camera) {
        if (!field_5563 || !camera.method_19332()) return;
        field_18946.method_55584(new class_9054(camera.method_19326(), new class_243(camera.horizontalPlane()), new class_243(camera.verticalPlane())));
    }
}
