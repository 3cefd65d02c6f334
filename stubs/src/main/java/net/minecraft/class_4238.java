// Stand-in for Minecraft (net.minecraft.client.sound.SoundExecutor), intermediary names as the mod uses them.
package net.minecraft;

import java.util.concurrent.Executor;

/** Stand-in for net.minecraft.client.sound.SoundExecutor: the sound thread; runs tasks at once. */
public class class_4238 implements Executor {
    @Override
    public void execute(Runnable task) {
        task.run();
    }
}
