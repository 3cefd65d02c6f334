// Stand-in for Minecraft (net.minecraft.nbt.NbtList), intermediary names as the mod uses them.
package net.minecraft;

import java.util.ArrayList;
import java.util.stream.Collectors;

public class class_2499 extends ArrayList<class_2520> implements class_2520 {
    /**
     * An index out of range throws here; vanilla returns 0.
     */
    public float method_10604(int index) { return get(index) instanceof class_2514 n ? n.number().floatValue() : 0; } // getFloat
    public double method_10611(int index) { return get(index) instanceof class_2514 n ? n.number().doubleValue() : 0; } // getDouble

    public String method_10714() { return toString(); }

    public class_2499 copy() {
        class_2499 list = new class_2499();
        forEach(e -> list.add(e.copy()));
        return list;
    }

    @Override
    public String toString() {
        return stream().map(String::valueOf).collect(Collectors.joining(",", "[", "]"));
    }
}
