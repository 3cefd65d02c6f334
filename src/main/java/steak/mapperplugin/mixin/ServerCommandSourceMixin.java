/*
 * Implements MutableServerCommandSource on class_2168 through shadowed private fields. The server
 * field can be replaced in place, and field_9815 and field_9819 are exposed through getters.
 */
package steak.mapperplugin.mixin;

import net.minecraft.class_2165;
import net.minecraft.class_2168;
import net.minecraft.server.MinecraftServer;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;

import steak.mapperplugin.Command.MutableServerCommandSource;

@Mixin(class_2168.class)
public class ServerCommandSourceMixin implements MutableServerCommandSource {

    @Shadow @Final @Mutable
    private MinecraftServer field_9818;

    @Shadow @Final
    private int field_9815;

    @Shadow @Final
    private class_2165 field_9819;

    @Unique
    class_2168 self = (class_2168)(Object)this;

    /**
     * Mutates this instance rather than copying it, so every holder of the same class_2168 sees
     * the new server, and the object returned is this same instance.
     */
    @Override
    public class_2168 mapperPlugin$withServer(MinecraftServer server) {
        field_9818 = server;
        return self;
    }

    @Override
    public int mapperPlugin$getPermissionLevel() {
        return field_9815;
    }

    @Override
    public class_2165 mapperplugin$getCommandOutput() {
        return field_9819;
    }
}
