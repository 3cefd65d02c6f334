// Stand-in for Minecraft (net.minecraft.client.network.ClientPlayerEntity), intermediary names as the mod uses them.
package net.minecraft;

import com.mojang.authlib.GameProfile;

/**
 * Stand-in for net.minecraft.client.network.ClientPlayerEntity: the local player. Its network
 * handler is the client's at creation (set client.networkHandler first, or set field_3944).
 */
public class class_746 extends class_742 {
    protected final class_310 client;
    public class_744 field_3913; // input
    public class_634 field_3944; // networkHandler

    public class_746(class_310 client, class_638 world, GameProfile profile) {
        super(world, profile);
        this.client = client;
        this.field_3944 = client.method_1562();
        this.field_3913 = new class_743(client.field_1690);
    }

    /** sendMessage(text, overlay): the action bar when overlay, the chat otherwise. */
    public void method_7353(class_2561 message, boolean overlay) {
        if (overlay) client.field_1705.setOverlayMessage(message, false);
        else client.field_1705.method_1743().addMessage(message);
    }

    /** sendMessage(text): a chat line. */
    public void method_43496(class_2561 message) {
        client.field_1705.method_1743().addMessage(message);
    }

    /** dropSelectedItem: the server player drops the selected stack (or one item of it). */
    public boolean method_7290(boolean entireStack) {
        return field_3944 != null && field_3944.serverPlayer.method_7290(entireStack);
    }

    /** jump: prints "[jump] Steve". */
    @Override
    public void method_6043() {
        super.method_6043();
        System.out.println("[jump] " + method_5820());
    }
}
