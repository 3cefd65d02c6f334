// Stand-in for Minecraft (net.minecraft.item.ItemStack), intermediary names as the mod uses them.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for net.minecraft.item.ItemStack: an item, a count and its components. */
public final class class_1799 implements class_9322 {
    public static final class_1799 field_8037 = new class_1799(null, 0); // EMPTY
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

    public boolean isEmpty() {
        return this == field_8037 || item == null || item == class_1802.AIR || count <= 0;
    }

    public class_1792 getItem() {
        return isEmpty() ? class_1802.AIR : item;
    }

    public boolean isOf(class_1792 item) {
        return getItem() == item;
    }

    public int getCount() {
        return isEmpty() ? 0 : count;
    }

    public void method_7939(int count) { // setCount
        if (this != field_8037) this.count = count;
    }

    public void increment(int amount) { method_7939(count + amount); }

    public void decrement(int amount) { method_7939(count - amount); }

    /**
     * Taken from the item only; Minecraft reads the max stack size component, so setting it
     * changes nothing here.
     */
    public int getMaxCount() { return getItem().getMaxCount(); }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T method_57824(class_9331<? extends T> type) { // get
        // Finds only components set on this stack, with no fallback to the item's defaults as in
        // Minecraft.
        return (T) components.get(type);
    }

    /** Sets a component (null removes it) and returns the previous value. */
    @SuppressWarnings("unchecked")
    public <T> T method_57379(class_9331<? super T> type, T value) { // set
        if (this == field_8037) return null;
        return (T) (value == null ? components.remove(type) : components.put(type, value));
    }

    public class_1799 method_7972() { // copy
        if (isEmpty()) return field_8037;
        class_1799 copy = new class_1799(item, count);
        copy.components.putAll(components);
        return copy;
    }

    public class_1799 copyWithCount(int count) {
        class_1799 copy = method_7972();
        copy.method_7939(count);
        return copy;
    }

    public static boolean areItemsAndComponentsEqual(class_1799 a, class_1799 b) {
        return a.getItem() == b.getItem() && a.components.equals(b.components);
    }

    @Override
    public String toString() {
        return getCount() + " " + getItem() + (components.isEmpty() ? "" : " " + components.values());
    }
}
