// Stand-in for Minecraft (net.minecraft.util.hit.EntityHitResult), intermediary names as the mod uses them.
package net.minecraft;

/** Stand-in for net.minecraft.util.hit.EntityHitResult. */
public class class_3966 extends class_239 {
    private final class_1297 entity;

    public class_3966(class_1297 entity, class_243 pos) {
        super(pos);
        this.entity = entity;
    }

    public class_1297 method_17782() { return entity; } // getEntity

    @Override
    public class_239.class_240 method_17783() {
        return class_239.class_240.ENTITY;
    }
}
