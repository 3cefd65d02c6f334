// Stand-in for Minecraft (net.minecraft.block.AbstractBlock), intermediary names as the mod uses them.
package net.minecraft;

/** Stand-in for net.minecraft.block.AbstractBlock. */
public abstract class class_4970 {
    /** Stand-in for net.minecraft.block.AbstractBlock$AbstractBlockState. */
    public abstract static class class_4971 {
        private final class_2960 id;
        private final boolean solid;

        protected class_4971(class_2960 id, boolean solid) {
            this.id = id;
            this.solid = solid;
        }

        /** Whether a full solid cube (what blocks walking and looking). */
        public boolean isSolid() { return solid; }

        /** Land and air pass through what is not solid; there is no water here. */
        public boolean method_26171(class_10 type) { // canPathfindThrough
            return type != class_10.field_48 && !solid;
        }

        @Override
        public String toString() {
            return "Block{" + id + "}";
        }
    }
}
