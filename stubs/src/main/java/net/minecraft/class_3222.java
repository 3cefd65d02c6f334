// Stand-in for Minecraft (net.minecraft.server.network.ServerPlayerEntity), intermediary names as the mod uses them.
package net.minecraft;

import com.mojang.authlib.GameProfile;

import net.minecraft.server.MinecraftServer;

/**
 * Stand-in for net.minecraft.server.network.ServerPlayerEntity. What the real server would send to
 * the player's client (messages, a look-at, a changed velocity) goes straight to the client's
 * player when there is one (field_13987.client).
 */
public class class_3222 extends class_1657 {
    public class_3244 field_13987; // networkHandler
    public final MinecraftServer server;
    /** The permission level of this player's command source. */
    public int permissionLevel = 2;

    public class_3222(MinecraftServer server, class_3218 world, GameProfile profile) {
        super(world, profile);
        this.server = server;
    }

    public class_3218 method_51469() { return (class_3218) method_37908(); } // getServerWorld

    @Override
    public MinecraftServer method_5682() { return server; }

    @Override
    public int getPermissionLevel() { return permissionLevel; }

    /** The client's own player, or null when no client is connected. */
    private class_746 clientPlayer() {
        if (field_13987 == null || field_13987.client == null) return null;
        return field_13987.client.field_1724;
    }

    @Override
    public void method_7353(class_2561 message, boolean overlay) {
        class_746 player = clientPlayer();
        if (player != null) player.method_7353(message, overlay);
    }

    @Override
    public void method_5702(class_2183.class_2184 anchor, class_243 target) {
        super.method_5702(anchor, target);
        class_746 player = clientPlayer();
        if (player != null) player.method_5702(anchor, target);
    }

    /** The client moves its player: the server only passes on a velocity the server changed. */
    @Override
    public void tick() {
        baseTick();
        if (field_6037) {
            field_6037 = false;
            class_746 player = clientPlayer();
            if (player != null) player.method_18799(getVelocity());
        }
    }

    /** Drops the selected stack (or one item of it) out of the inventory; false if there was none. */
    public boolean method_7290(boolean entireStack) { // dropSelectedItem
        class_1661 inventory = method_31548();
        class_1799 selected = inventory.method_7391();
        if (selected.isEmpty()) return false;
        class_1799 dropped = entireStack ? selected : selected.copyWithCount(1);
        if (entireStack) inventory.setStack(inventory.field_7545, class_1799.field_8037);
        else selected.decrement(1);
        System.out.println("[drop] " + method_5820() + " " + dropped);
        return true;
    }

    /** giveItemStack: the stack goes into the inventory, and the player is shown what he got. */
    @Override
    public boolean method_7270(class_1799 stack) {
        StringBuilder given = new StringBuilder(method_5820() + " " + stack.getCount() + " " + stack.getItem());
        class_9209 mapId = stack.method_57824(class_9334.field_49646);
        if (mapId != null) given.append(' ').append(mapId.asString());
        class_9290 lore = stack.method_57824(class_9334.field_49632);
        if (lore != null) lore.lines().forEach(line -> given.append(" | ").append(line.getString()));
        boolean fitted = super.method_7270(stack);
        System.out.println("[give] " + given);
        return fitted;
    }
}
