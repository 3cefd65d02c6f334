// Stand-in for Minecraft (net.minecraft.particle.ParticleType), intermediary names as the mod uses them.
package net.minecraft;

import com.mojang.serialization.MapCodec;

/** Stand-in for net.minecraft.particle.ParticleType: reads and writes its effects. */
public abstract class class_2396<T extends class_2394> {
    protected class_2396(boolean alwaysShow) {
    }

    public abstract MapCodec<T> method_29138(); // getCodec

    public abstract class_9139<? super class_9129, T> method_56179(); // getPacketCodec

    @Override
    public String toString() {
        class_2960 id = class_7923.field_41180.getId(this);
        return id == null ? "unregistered particle type" : id.toString();
    }
}
