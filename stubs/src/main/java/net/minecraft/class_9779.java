// Stand-in for Minecraft (net.minecraft.client.render.RenderTickCounter), intermediary names as the mod uses them.
package net.minecraft;

/** Stand-in for net.minecraft.client.render.RenderTickCounter. */
public interface class_9779 {
    float method_60636(); // getLastFrameDuration

    float getTickDelta(boolean ignoreFreeze);
}
