// Stand-in for Minecraft (net.minecraft.util.hit.HitResult), intermediary names as the mod uses them.
package net.minecraft;

/** Stand-in for net.minecraft.util.hit.HitResult. */
public abstract class class_239 {
    protected final class_243 pos;

    protected class_239(class_243 pos) {
        this.pos = pos;
    }

    public abstract class_240 method_17783(); // getType

    public class_243 method_17784() { // getPos
        return pos;
    }

    /** Stand-in for net.minecraft.util.hit.HitResult$Type. */
    public enum class_240 {
        field_1333, // MISS
        BLOCK,
        ENTITY
    }
}
