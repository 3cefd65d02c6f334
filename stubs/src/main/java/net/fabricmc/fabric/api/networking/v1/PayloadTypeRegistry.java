// Stand-in for Fabric API's PayloadTypeRegistry: the codec of each payload id, per direction.
// The loopback networking writes every sent payload with its codec and reads it back here.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;

import io.netty.buffer.Unpooled;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public final class PayloadTypeRegistry<B> {
    private static final PayloadTypeRegistry<class_9129> C2S = new PayloadTypeRegistry<>("client-to-server");
    private static final PayloadTypeRegistry<class_9129> S2C = new PayloadTypeRegistry<>("server-to-client");
    private final Map<class_2960, class_9139<? super B, ?>> codecs = new HashMap<>();
    private final String direction;

    private PayloadTypeRegistry(String direction) {
        this.direction = direction;
    }

    public static PayloadTypeRegistry<class_9129> playC2S() {
        return C2S;
    }

    public static PayloadTypeRegistry<class_9129> playS2C() {
        return S2C;
    }

    public <T extends class_8710> void register(class_8710.class_9154<T> id, class_9139<? super B, T> codec) {
        if (codecs.putIfAbsent(id.id(), codec) != null)
            throw new IllegalArgumentException("Payload " + id.id() + " is already registered " + direction);
    }

    /** Writes the payload with its registered codec and reads a new one back, as a connection does. */
    @SuppressWarnings("unchecked")
    <T extends class_8710> T transfer(T payload) {
        class_9139<class_9129, T> codec = (class_9139<class_9129, T>) codecs.get(payload.method_56479().id());
        if (codec == null) throw new IllegalArgumentException("Payload " + payload.method_56479().id() + " is not registered " + direction);
        class_9129 buf = new class_9129(Unpooled.buffer());
        codec.encode(buf, payload);
        T read = codec.decode(buf);
        if (buf.isReadable()) throw new IllegalStateException("Payload " + payload.method_56479().id() + " left " + buf.readableBytes() + " bytes unread");
        return read;
    }
}
