// Stand-in for Minecraft (net.minecraft.util.hit.BlockHitResult), intermediary names as the mod uses them.
package net.minecraft;

/** Stand-in for net.minecraft.util.hit.BlockHitResult. */
public class class_3965 extends class_239 {
    private final class_2338 blockPos;
    private final boolean missed;

    public class_3965(class_243 pos, class_2350 side, class_2338 blockPos, boolean insideBlock) {
        this(true, pos, side, blockPos, insideBlock);
    }

    /**
     * The side and insideBlock arguments are dropped here, where the game keeps both for getSide
     * and isInsideBlock.
     */
    private class_3965(boolean hit, class_243 pos, class_2350 side, class_2338 blockPos, boolean insideBlock) {
        super(pos);
        this.missed = !hit;
        this.blockPos = blockPos;
    }

    public static class_3965 method_17778(class_243 pos, class_2350 side, class_2338 blockPos) { // createMissed
        return new class_3965(false, pos, side, blockPos, false);
    }

    public class_2338 method_17777() { return blockPos; } // getBlockPos

    @Override
    public class_239.class_240 method_17783() {
        return missed ? class_239.class_240.field_1333 : class_239.class_240.BLOCK;
    }
}
