// Stand-in for Minecraft (net.minecraft.client.network.AbstractClientPlayerEntity), intermediary names as the mod uses them.
package net.minecraft;

import com.mojang.authlib.GameProfile;

/** Stand-in for net.minecraft.client.network.AbstractClientPlayerEntity. */
public abstract class class_742 extends class_1657 {
    protected class_742(class_638 world, GameProfile profile) {
        super(world, profile);
    }
}
