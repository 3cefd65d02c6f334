// Stand-in for Minecraft (net.minecraft.entity.projectile.ProjectileUtil), intermediary names as the mod uses them.
package net.minecraft;

import java.util.function.Predicate;

/** Stand-in for net.minecraft.entity.projectile.ProjectileUtil. */
public final class class_1675 {
    private class_1675() {
    }

    /**
     * The entity (other than the given one) in box that matches predicate and whose bounding box the
     * segment min..max hits nearest to min, within sqrt(maxDistanceSquared); null if none.
     */
    public static class_3966 method_18075(class_1297 entity, class_243 min, class_243 max, class_238 box,
            Predicate<class_1297> predicate, double maxDistanceSquared) { // raycast
        double best = maxDistanceSquared;
        class_1297 found = null;
        class_243 foundPos = null;
        for (class_1297 other : entity.method_37908().method_8333(entity, box, predicate)) {
            class_238 otherBox = other.method_5829().method_1014(other.getTargetingMargin());
            java.util.Optional<class_243> hit = otherBox.method_992(min, max);
            if (otherBox.contains(min)) {
                if (best >= 0.0) {
                    found = other;
                    foundPos = hit.orElse(min);
                    best = 0.0;
                }
            } else if (hit.isPresent()) {
                double distance = min.method_1025(hit.get());
                if (distance < best || best == 0.0) {
                    found = other;
                    foundPos = hit.get();
                    best = distance;
                }
            }
        }
        return found == null ? null : new class_3966(found, foundPos);
    }
}
