// Stand-in for Minecraft (net.minecraft.item.Item), intermediary names as the mod uses them.
package net.minecraft;

/** Stand-in for net.minecraft.item.Item: an item kind; its id comes from the item registry. */
public class class_1792 {
    private final int maxCount;

    public class_1792(int maxCount) {
        this.maxCount = maxCount;
    }

    public int getMaxCount() { return maxCount; }

    @Override
    public String toString() {
        return class_7923.field_41178.getId(this).toString();
    }
}
