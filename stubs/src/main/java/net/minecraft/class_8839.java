// Stand-in for Minecraft (net.minecraft.server.command.AbstractServerCommandSource), intermediary names as the mod uses them.
package net.minecraft;

public interface class_8839 {
    boolean method_9259(int level); // hasPermissionLevel
}
