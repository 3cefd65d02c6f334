// Stand-in for Minecraft (net.minecraft.server.command.RideCommand), intermediary names as the mod uses them.
package net.minecraft;

/** Vanilla's /ride; the stand-in server does not register it (the mod only patches it). */
public class class_8011 {
}
