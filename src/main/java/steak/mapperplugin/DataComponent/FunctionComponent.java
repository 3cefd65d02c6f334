/*
 * Shared default for components that run a function for a player: apply looks the id up through
 * the server's method_3740 result and runs it only when that lookup returns a present Optional.
 */
package steak.mapperplugin.DataComponent;

import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public interface FunctionComponent {
    default void apply(class_3222 player, class_2960 function) {
        MinecraftServer server = player.method_5682();
        if (server == null) return;

        server.method_3740()
                .method_12905(function)
                .ifPresent(commandFunction -> {
                    server.method_3740()
                            .method_12904(commandFunction, player.method_5671().method_9217().method_9206(2));
                });
    }

}
