// Stand-in for Minecraft (net.minecraft.server.command.ServerCommandSource), intermediary names as the mod uses them.
package net.minecraft;

import java.util.function.Supplier;

import net.minecraft.server.MinecraftServer;

/** Who runs a command, where, facing where, and with which permission level. */
public class class_2168 implements class_8839, class_2172 {
    private final class_2165 field_9819; // output
    private final class_243 position;
    private final class_241 rotation;
    private final class_3218 world;
    private final int field_9815; // level
    private final String name;
    private final class_2561 displayName;
    private final MinecraftServer field_9818; // server
    private final class_1297 entity;
    private final boolean silent;

    public class_2168(class_2165 output, class_243 position, class_241 rotation, class_3218 world, int level, String name,
                      class_2561 displayName, MinecraftServer server, class_1297 entity) {
        this(output, position, rotation, world, level, name, displayName, server, entity, false);
    }

    private class_2168(class_2165 output, class_243 position, class_241 rotation, class_3218 world, int level, String name,
                       class_2561 displayName, MinecraftServer server, class_1297 entity, boolean silent) {
        this.field_9819 = output;
        this.position = position;
        this.rotation = rotation;
        this.world = world;
        this.field_9815 = level;
        this.name = name;
        this.displayName = displayName;
        this.field_9818 = server;
        this.entity = entity;
        this.silent = silent;
    }

    private class_2168 with(class_243 pos, class_241 rot, int level, class_1297 entity, boolean silent) {
        return new class_2168(field_9819, pos, rot, world, level, name, displayName, field_9818, entity, silent);
    }

    public class_2168 method_9232(class_1297 entity) { return with(position, rotation, field_9815, entity, silent); } // withEntity
    public class_2168 method_9208(class_243 pos) { return with(pos, rotation, field_9815, entity, silent); } // withPosition
    public class_2168 withRotation(class_241 rot) { return with(position, rot, field_9815, entity, silent); }
    public class_2168 method_9206(int level) { return with(position, rotation, level, entity, silent); } // withLevel
    /**
     * This matches the game: the level is only ever raised, never lowered.
     */
    public class_2168 method_9230(int level) { return level > field_9815 ? method_9206(level) : this; } // withMaxLevel
    public class_2168 method_9217() { return with(position, rotation, field_9815, entity, true); } // withSilent

    public class_2168 method_9221(class_243 target) { // withLookingAt
        double dx = target.field_1352 - position.field_1352, dy = target.field_1351 - position.field_1351, dz = target.field_1350 - position.field_1350;
        double horizontal = Math.sqrt(dx * dx + dz * dz);
        float pitch = (float) -Math.toDegrees(Math.atan2(dy, horizontal));
        // Yaw stays in -270..90 in this stub, because atan2 gives -180..180 and 90 is subtracted;
        // the game wraps both pitch and yaw into -180..180 degrees.
        float yaw = (float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F;
        return withRotation(new class_241(pitch, yaw));
    }

    @Override
    public boolean method_9259(int level) { return field_9815 >= level; } // hasPermissionLevel

    public class_3222 method_44023() { return entity instanceof class_3222 player ? player : null; } // getPlayer
    public class_1297 method_9228() { return entity; } // getEntity
    public class_241 method_9210() { return rotation; } // getRotation
    public class_243 method_9222() { return position; } // getPosition
    public class_3218 method_9225() { return world; } // getWorld
    public MinecraftServer method_9211() { return field_9818; } // getServer
    public String method_9214() { return name; } // getName
    public class_2561 method_9223() { return displayName; } // getDisplayName

    /** Feedback goes to the source's own output unless the source is silent. */
    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) { // sendFeedback
        // broadcastToOps is ignored here, so no operator gets the message, and the output is never
        // asked whether it wants feedback; the game does both.
        if (!silent) field_9819.method_43496(feedback.get());
    }

    public void method_9213(class_2561 message) { // sendError
        // The message goes out as given, while the game colors errors red and first asks the
        // output whether it tracks output.
        if (!silent) field_9819.method_43496(message);
    }
}
