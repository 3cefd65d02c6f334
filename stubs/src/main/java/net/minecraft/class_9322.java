// Stand-in for Minecraft (net.minecraft.component.ComponentHolder), intermediary names as the mod uses them.
package net.minecraft;

/** Stand-in for net.minecraft.component.ComponentHolder. */
public interface class_9322 {
    /** The value of that component, or null. */
    <T> T method_57824(class_9331<? extends T> type); // get
}
