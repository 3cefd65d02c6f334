// Stand-in for Minecraft (net.minecraft.world.entity.EntityLike), intermediary names as the mod uses them.
package net.minecraft;

import java.util.UUID;
import java.util.stream.Stream;

/** Stand-in for net.minecraft.world.entity.EntityLike. */
public interface class_5568 {
    int method_5628(); // getId

    UUID method_5667(); // getUuid

    class_2338 method_24515(); // getBlockPos

    class_238 method_5829(); // getBoundingBox

    Stream<class_1297> method_24204(); // streamSelfAndPassengers

    void method_31745(class_1297.class_5529 reason); // setRemoved
}
