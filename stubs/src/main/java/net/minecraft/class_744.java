// Stand-in for Minecraft (net.minecraft.client.input.Input), intermediary names as the mod uses them.
package net.minecraft;

/** Stand-in for net.minecraft.client.input.Input: the movement the player asks for this tick. */
public class class_744 {
    public float field_3907; // movementSideways
    public float field_3905; // movementForward
    public boolean pressingForward;
    public boolean pressingBack;
    public boolean pressingLeft;
    public boolean pressingRight;
    public boolean field_3904; // jumping
    public boolean field_3903; // sneaking

    public void tick(boolean slowDown, float slowDownFactor) { }
}
