// Stand-in for Minecraft (net.minecraft.client.world.ClientWorld), intermediary names as the mod uses them.
package net.minecraft;

/** Stand-in for net.minecraft.client.world.ClientWorld: the client's copy of the world. */
public class class_638 extends class_1937 {
    public class_638() {
        this.field_9236 = true;
    }

    public Iterable<class_1297> method_18112() { return entities; } // getEntities
}
