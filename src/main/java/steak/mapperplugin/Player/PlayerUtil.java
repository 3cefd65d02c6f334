/*
 * Client-side helpers that change the skin or display name of an entry from getPlayerListEntries.
 * A name-or-UUID string is turned into a profile off the calling thread, and the change is applied
 * on the client's executor. Each request is kept in cacheSkinMap or cacheNameMap from the call
 * until its callback runs. It stays there when the entry is missing or the lookup fails.
 * texturesSupplier wraps a profile's skin fetch in a supplier that can be polled at any time.
 */
package steak.mapperplugin.Player;

import com.google.common.base.Suppliers;
import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.PropertyMap;

import java.util.HashMap;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1068;
import net.minecraft.class_1071;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_640;
import net.minecraft.class_8685;
import net.minecraft.class_9296;

import org.jetbrains.annotations.NotNull;

import steak.mapperplugin.mixin.ClientPlayNetworkHandlerAccessor;

@Environment(EnvType.CLIENT)
public class PlayerUtil {


    /**
     * Taken once, when the class loads, and reused as the executor for every async callback.
     */
    private static final class_310 client = class_310.method_1551();

    public static final HashMap<UUID, String> cacheSkinMap = new HashMap<>();

    /**
     * 通过uuid获取PlayerListEntry，然后用skin（名字或UUID）对应的皮肤替换其材质。
     */
    public static void updateSkin(@NotNull UUID uuid, @NotNull String skin) {
        // With no field_1724 the call returns before caching, so nothing is recorded.
        if (client.field_1724 == null) return;

        // Caching happens before the entry lookup, so a UUID with no entry yet stays in
        // cacheSkinMap. A later call for the same UUID overwrites the value, and only a completed
        // callback removes it.
        cacheSkinMap.put(uuid, skin);

        class_640 playerListEntry = ((ClientPlayNetworkHandlerAccessor) client.field_1724.field_3944).getPlayerListEntries().getOrDefault(uuid, null);
        if (playerListEntry == null) return;

        // 使用Completable来异步化，避免主线程阻塞。
        handleGameProfileAsync(skin, profile -> {
            Supplier<class_8685> supplier = Suppliers.memoize(() -> texturesSupplier(profile)).get();
            ((IPlayerListEntry) playerListEntry).mapperPlugin$setTexturesSupplier(supplier);
            // Runs on the client's executor after the new supplier is installed, so the entry is
            // dropped only once the skin is applied.
            cacheSkinMap.remove(uuid);
        });
    }

    public static final HashMap<UUID, String> cacheNameMap = new HashMap<>();

    /**
     * 通过uuid获取PlayerListEntry，然后修改显示名字。
     * 同理 使用Completable来异步化，避免主线程阻塞。
     */
    public static void updateName(@NotNull UUID uuid, @NotNull String name) {
        if (client.field_1724 == null) return;

        cacheNameMap.put(uuid, name);

        class_640 playerListEntry = ((ClientPlayNetworkHandlerAccessor) client.field_1724.field_3944).getPlayerListEntries().getOrDefault(uuid, null);
        if (playerListEntry == null) return;

        handleGameProfileAsync(name, profile -> {
            // The resolved profile is not used; the shown name is the raw string. The lookup
            // decides only when the rename happens and, if it fails, that it never happens.
            playerListEntry.method_2962(class_2561.method_30163(name));
            cacheNameMap.remove(uuid);
        });

    }

    /**
     * The skin fetch starts at call time, and needsFallback is computed once here, not on each
     * get.
     */
    public static Supplier<class_8685> texturesSupplier(GameProfile profile) {
        class_310 minecraftClient = class_310.method_1551();
        class_1071 playerSkinProvider = minecraftClient.method_1582();
        CompletableFuture<class_8685> completableFuture = playerSkinProvider.method_52863(profile);
        boolean needsFallback = !minecraftClient.method_52701(profile.getId());
        class_8685 playerSkinTextures = class_1068.method_52854(profile);
        return () -> {
            // While the fetch is pending, getNow returns the default textures from class_1068.
            // Once it completes, the default still wins when needsFallback holds and comp_1630 of
            // the result is false.
            class_8685 loadedTextures = completableFuture.getNow(playerSkinTextures);
            return needsFallback && !loadedTextures.comp_1630() ? playerSkinTextures : loadedTextures;
        };
    }

    /**
     * 异步处理输入字符串转换为 GameProfile，postAction 交给客户端线程执行。
     *
     * @param input      用户输入，可能是 UUID 或名字
     */
    public static void handleGameProfileAsync(String input, Consumer<GameProfile> postAction) {
        class_9296 profileComponent = createProfileComponent(input);
        // thenApplyAsync with client as executor makes postAction run there. exceptionally turns
        // any failure into null, so on failure postAction never runs and the caller's cache entry
        // is left in place.
        profileComponent.method_57507().thenApplyAsync(profile -> {
            GameProfile gameProfile = profile.comp_2413();
            postAction.accept(gameProfile);
            return gameProfile;
        }, client).exceptionally(ex -> null); // 处理可能的异常
    }

    /**
     * 根据用户输入创建 class_9296。
     *
     * @param input 用户输入，可能是 UUID 或名字
     * @return class_9296
     */
    private static class_9296 createProfileComponent(String input) {
        try {
            // A string in UUID form, such as "00000000-0000-0000-0000-000000000001", builds a
            // UUID-only profile component. Any other string makes UUID.fromString throw, and the
            // catch treats the input as a name.
            UUID uuid = UUID.fromString(input);
            return new class_9296(Optional.empty(), Optional.of(uuid), new PropertyMap());
        } catch (IllegalArgumentException e) {
            return new class_9296(Optional.of(input), Optional.empty(), new PropertyMap());
        }
    }
}
