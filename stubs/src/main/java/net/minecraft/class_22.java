// Stand-in for Minecraft (net.minecraft.item.map.MapState), intermediary names as the mod uses them.
package net.minecraft;

/** Stand-in for net.minecraft.item.map.MapState: a 128x128 map's colors, scale and dimension. */
public class class_22 {
    public final byte field_119; // scale
    public byte[] field_122 = new byte[16384]; // colors
    public final boolean locked;
    public final class_5321<class_1937> dimension;

    private class_22(byte scale, boolean locked, class_5321<class_1937> dimension) {
        this.field_119 = scale;
        this.locked = locked;
        this.dimension = dimension;
    }

    public static class_22 method_32362(byte scale, boolean locked, class_5321<class_1937> dimension) { // of
        return new class_22(scale, locked, dimension);
    }

    @Override
    public String toString() {
        return "MapState[scale=" + field_119 + ", locked=" + locked + ", dimension=" + dimension.method_29177() + "]";
    }
}
