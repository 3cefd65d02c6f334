// Stand-in for Minecraft (net.minecraft.command.DataCommandStorage), intermediary names as the mod uses them.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** The server's command storage (/data ... storage): one compound per identifier. */
public class class_4565 {
    private final Map<class_2960, class_2487> storages = new HashMap<>();

    /** get: a copy of the stored compound, empty when nothing is stored under the id. */
    public class_2487 method_22546(class_2960 id) {
        class_2487 nbt = storages.get(id);
        return nbt == null ? new class_2487() : nbt.method_10553();
    }

    /** What /data modify storage does: stores the compound under the id. */
    public void set(class_2960 id, class_2487 nbt) {
        storages.put(id, nbt.method_10553());
    }
}
