// Stand-in for DataFixerUpper (com.mojang.serialization): JsonOps, the token naming Gson JSON as the format codecs read and write.
package com.mojang.serialization;

public final class JsonOps {
    public static final JsonOps INSTANCE = new JsonOps();

    private JsonOps() {
    }

    @Override
    public String toString() {
        return "JSON";
    }
}
