// Stand-in for Minecraft (net.minecraft.particle.SimpleParticleType), intermediary names as the mod uses them.
package net.minecraft;

import com.google.gson.JsonObject;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.JsonOps;
import com.mojang.serialization.MapCodec;

/** Stand-in for net.minecraft.particle.SimpleParticleType: a type without parameters, its own effect. */
public class class_2400 extends class_2396<class_2400> implements class_2394 {
    private final MapCodec<class_2400> codec;
    private final class_9139<class_9129, class_2400> packetCodec;

    public class_2400(boolean alwaysShow) {
        // The flag goes to a superclass constructor that drops it, while vanilla ParticleType
        // keeps it for shouldAlwaysSpawn.
        super(alwaysShow);
        class_2400 self = this;
        this.codec = new MapCodec<>() {
            public DataResult<class_2400> decode(JsonOps ops, JsonObject input) {
                return DataResult.success(self);
            }

            public DataResult<JsonObject> encode(class_2400 input, JsonOps ops, JsonObject prefix) {
                return DataResult.success(prefix);
            }
        };
        this.packetCodec = new class_9139<>() {
            public class_2400 decode(class_9129 buf) { return self; }

            public void encode(class_9129 buf, class_2400 value) { }
        };
    }

    public class_2400 method_10295() { return this; } // getType

    public MapCodec<class_2400> method_29138() { return codec; } // getCodec

    public class_9139<? super class_9129, class_2400> method_56179() { return packetCodec; } // getPacketCodec
}
