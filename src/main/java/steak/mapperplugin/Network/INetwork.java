/*
 * Contract for client network modules: register() installs receivers, and onClientDisconnected is
 * an optional hook, empty by default, for clearing per-session state.
 */
package steak.mapperplugin.Network;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_634;

@Environment(EnvType.CLIENT)
public  interface INetwork {
    void register();

    default void onClientDisconnected(class_634 handler, class_310 client) {}
}
