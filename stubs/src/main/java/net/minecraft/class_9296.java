// Stand-in for Minecraft (net.minecraft.component.type.ProfileComponent), intermediary names as the mod uses them.
package net.minecraft;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.PropertyMap;

/**
 * Stand-in for net.minecraft.component.type.ProfileComponent: a player named by name and/or UUID.
 * Resolving looks in the profiles seen in this JVM (every player made, like the server's user
 * cache); an unseen name gets its offline-mode UUID, an unseen UUID stays without a name.
 */
public record class_9296(Optional<String> name, Optional<UUID> uuid, PropertyMap properties, GameProfile comp_2413) {
    private static final Map<String, GameProfile> BY_NAME = new ConcurrentHashMap<>();
    private static final Map<UUID, GameProfile> BY_ID = new ConcurrentHashMap<>();

    public class_9296(Optional<String> name, Optional<UUID> id, PropertyMap properties) {
        this(name, id, properties, new GameProfile(id.orElse(new UUID(0, 0)), name.orElse("")));
    }

    public class_9296(GameProfile profile) {
        this(Optional.of(profile.getName()), Optional.of(profile.getId()), profile.getProperties(), profile);
    }

    /** Remembers a profile seen in the game (as the user cache does). */
    public static void remember(GameProfile profile) {
        BY_NAME.put(profile.getName().toLowerCase(), profile);
        BY_ID.put(profile.getId(), profile);
    }

    public boolean isCompleted() {
        return name.isPresent() && uuid.isPresent();
    }

    /** This component with its profile filled in. */
    public CompletableFuture<class_9296> method_57507() { // getFuture
        if (isCompleted()) return CompletableFuture.completedFuture(this);
        if (uuid.isPresent()) {
            GameProfile known = BY_ID.get(uuid.get());
            return CompletableFuture.completedFuture(known != null ? new class_9296(known) : this);
        }
        if (name.isPresent()) {
            GameProfile known = BY_NAME.get(name.get().toLowerCase());
            if (known == null) known = new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name.get()).getBytes(StandardCharsets.UTF_8)), name.get());
            return CompletableFuture.completedFuture(new class_9296(known));
        }
        return CompletableFuture.completedFuture(this);
    }
}
