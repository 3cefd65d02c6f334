// Stand-in for Minecraft (net.minecraft.item.ItemStack), intermediary names as the mod uses them.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for net.minecraft.item.ItemStack: an item, a count and its components. */
public final class class_1799 implements class_9322 {
    public static final class_1799 field_8037 = new class_1799((class_1792) null, 0); // EMPTY
    private final class_1792 item;
    private int count;
    private final Map<class_9331<?>, Object> components = new LinkedHashMap<>();

    public class_1799(class_1792 item) {
        this(item, 1);
    }

    public class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean method_7960() { // isEmpty
        return this == field_8037 || item == null || item == class_1802.field_8162 || count <= 0;
    }

    public class_1792 method_7909() { // getItem
        return method_7960() ? class_1802.field_8162 : item;
    }

    public boolean method_31574(class_1792 item) { // isOf
        return method_7909() == item;
    }

    public int method_7947() { // getCount
        return method_7960() ? 0 : count;
    }

    public void method_7939(int count) { // setCount
        if (this != field_8037) this.count = count;
    }

    public void method_7933(int amount) { method_7939(count + amount); } // increment

    public void method_7934(int amount) { method_7939(count - amount); } // decrement

    public int method_7914() { return method_7909().method_7882(); } // getMaxCount

    @Override
    @SuppressWarnings("unchecked")
    public <T> T method_57824(class_9331<? extends T> type) { // get
        return (T) components.get(type);
    }

    /** Sets a component (null removes it) and returns the previous value. */
    @SuppressWarnings("unchecked")
    public <T> T method_57379(class_9331<? super T> type, T value) { // set
        if (this == field_8037) return null;
        return (T) (value == null ? components.remove(type) : components.put(type, value));
    }

    public <T> T method_57381(class_9331<? extends T> type) { // remove
        @SuppressWarnings("unchecked")
        T old = (T) components.remove(type);
        return old;
    }

    public class_1799 method_7972() { // copy
        if (method_7960()) return field_8037;
        class_1799 copy = new class_1799(item, count);
        copy.components.putAll(components);
        return copy;
    }

    public class_1799 method_46651(int count) { // copyWithCount
        class_1799 copy = method_7972();
        copy.method_7939(count);
        return copy;
    }

    public static boolean method_31577(class_1799 a, class_1799 b) { // areItemsAndComponentsEqual
        return a.method_7909() == b.method_7909() && a.components.equals(b.components);
    }

    @Override
    public String toString() {
        return method_7947() + " " + method_7909() + (components.isEmpty() ? "" : " " + components.values());
    }
}
