// Stand-in for Minecraft (net.minecraft.world.EntityView), intermediary names as the mod uses them.
package net.minecraft;

import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;

/** Stand-in for net.minecraft.world.EntityView. */
public interface class_1924 {
    /** The entities (not except) whose bounding box meets box and that match predicate (null: all). */
    List<class_1297> method_8333(class_1297 except, class_238 box, Predicate<? super class_1297> predicate); // getOtherEntities

    List<? extends class_1657> getPlayers();

    default class_1657 method_18470(UUID uuid) { // getPlayerByUuid
        for (class_1657 player : getPlayers()) {
            if (uuid.equals(player.method_5667())) return player;
        }
        return null;
    }
}
