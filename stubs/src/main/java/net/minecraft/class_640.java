// Stand-in for Minecraft (net.minecraft.client.network.PlayerListEntry), intermediary names as the mod uses them.
package net.minecraft;

import com.mojang.authlib.GameProfile;
import java.util.concurrent.CompletableFuture;
import java.util.function.Supplier;

/** Stand-in for net.minecraft.client.network.PlayerListEntry: one row of the player list. */
public class class_640 {
    private final GameProfile field_3741; // profile
    private Supplier<class_8685> field_45607; // texturesSupplier
    private class_2561 displayName;

    public class_640(GameProfile profile) {
        this.field_3741 = profile;
        this.field_45607 = texturesSupplier(profile);
    }

    /** The fetched skin once ready; the built-in skin until then. */
    private static Supplier<class_8685> texturesSupplier(GameProfile profile) {
        CompletableFuture<class_8685> future = class_310.method_1551().method_1582().method_52863(profile);
        class_8685 fallback = class_1068.method_52854(profile);
        return () -> future.isCompletedExceptionally() ? fallback : future.getNow(fallback);
    }

    public GameProfile method_2966() { return field_3741; } // getProfile
    public void method_2962(class_2561 displayName) { this.displayName = displayName; } // setDisplayName
}
