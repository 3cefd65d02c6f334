// Stand-in for Minecraft (net.minecraft.world.WorldAccess), intermediary names as the mod uses them.
package net.minecraft;

/** Stand-in for net.minecraft.world.WorldAccess. */
public interface class_1936 extends class_4538, class_1924 {
    void method_8406(class_2394 parameters, double x, double y, double z, double velocityX, double velocityY, double velocityZ); // addParticle
}
