/*
 * Registers the client side of the mod once and keeps its options, loading them from and saving
 * them to a JSON file in the Fabric config directory. initialize hooks up each network in the
 * networks list with its disconnect reset, the HUD renderer, the login version answer and the
 * custom particle factory. Options enter OPTIONS through register during static initialization;
 * loadConfig and saveConfig walk that map and use its keys as the JSON keys.
 */
package steak.mapperplugin;

import com.google.common.collect.ImmutableList;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicBoolean;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientLoginNetworking;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_7172;

import steak.mapperplugin.Network.AimAssistNetwork;
import steak.mapperplugin.Network.AnimateNetwork;
import steak.mapperplugin.Network.CameraNetwork;
import steak.mapperplugin.Network.ChatClearNetwork;
import steak.mapperplugin.Network.ClientMapGeneratorNetwork;
import steak.mapperplugin.Network.GUINetwork;
import steak.mapperplugin.Network.HotbarNetwork;
import steak.mapperplugin.Network.HudNetwork;
import steak.mapperplugin.Network.INetwork;
import steak.mapperplugin.Network.InputNetwork;
import steak.mapperplugin.Network.MouseNetwork;
import steak.mapperplugin.Network.ParticleNetwork;
import steak.mapperplugin.Network.PathFinderNetwork;
import steak.mapperplugin.Network.PerspectiveNetwork;
import steak.mapperplugin.Network.PlayerNetwork;
import steak.mapperplugin.Network.PoseNetwork;
import steak.mapperplugin.Network.RotateNetwork;
import steak.mapperplugin.Network.ShaderNetwork;
import steak.mapperplugin.Network.SoundNetwork;
import steak.mapperplugin.Particle.AbstractCustomParticle;
import steak.mapperplugin.Utils.HudUtil;

/**
 * Client-side registration and the client options with their config file.
 */
@Environment(EnvType.CLIENT)
public class ClientRegistry {
    private static final ClientRegistry INSTANCE = new ClientRegistry();
    /**
     * Static, so the once-only guard belongs to the class, while initialize is called on the
     * singleton.
     */
    private static final AtomicBoolean isInitialized = new AtomicBoolean(false);
    private static final Path CONFIG_FILE = FabricLoader.getInstance().getConfigDir().resolve(MapperPlugin.MOD_ID + ".json");

    /**
     * Options shown on the config screen, by key.
     */
    public static final Map<String, class_7172<?>> OPTIONS = new LinkedHashMap<>();
    /**
     * When on, sounds are heard from the player instead of the camera.
     */
    public static class_7172<Boolean> soundListenerMode = register(class_7172.method_41749("options.mapperplugin.sound_listener_mode",
            class_7172.method_42717(class_2561.method_43471("options.mapperplugin.sound_listener_mode.tooltip")), false));

    /**
     * Each network's register and onClientDisconnected are called in this list's order.
     */
    private final ImmutableList<INetwork> networks = ImmutableList.of(
            new AimAssistNetwork(), new AnimateNetwork(), new CameraNetwork(), new ChatClearNetwork(),
            new ClientMapGeneratorNetwork(), new GUINetwork(), new HotbarNetwork(), new HudNetwork(),
            new InputNetwork(), new MouseNetwork(), new ParticleNetwork(), new PathFinderNetwork(),
            new PerspectiveNetwork(), new PlayerNetwork(), new PoseNetwork(), new RotateNetwork(),
            new ShaderNetwork(), new SoundNetwork());

    /**
     * The map key is option.toString(), and it becomes the option's key in the config file; an
     * option whose string equals an earlier one replaces it in the map. soundListenerMode's
     * initializer calls this, so OPTIONS must be declared above it, or the put would hit a null
     * map during static initialization.
     */
    private static <T> class_7172<T> register(class_7172<T> option) {
        OPTIONS.put(option.toString(), option);
        return option;
    }

    public static ClientRegistry getInstance() {
        return INSTANCE;
    }

    /**
     * Runs its body at most once: the receivers, their reset on disconnect and the answer to the
     * server's version check.
     */
    public void initialize() {
        // compareAndSet lets exactly one caller through, even across threads; every later call
        // only logs.
        if (!isInitialized.compareAndSet(false, true)) {
            MapperPlugin.LOGGER.warn("Client initialization has already been performed!");
            return;
        }
        networks.forEach(INetwork::register);
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> networks.forEach(network -> network.onClientDisconnected(handler, client)));
        HudRenderCallback.EVENT.register(HudUtil::render);
        // Answers the server's login query on the mod's version_check channel with a new buffer
        // that holds only MOD_VERSION as a string. The query's own buffer is not read, and the
        // answer is complete at once.
        ClientLoginNetworking.registerGlobalReceiver(MapperPlugin.IdentifierMod("version_check"), (client, handler, buf, callbacksConsumer) -> {
            class_2540 answer = PacketByteBufs.create();
            answer.method_10814(MapperPlugin.MOD_VERSION);
            return CompletableFuture.completedFuture(answer);
        });
        ParticleFactoryRegistry.getInstance().register(GlobalRegistry.ABSTRACT_CUSTOM_PARTICLE, new AbstractCustomParticle.Factory());
    }

    /**
     * Reads the options' values from the config file. A missing or unreadable file leaves the
     * defaults.
     */
    public void loadConfig() {
        if (!Files.exists(CONFIG_FILE)) return;
        try (Reader reader = Files.newBufferedReader(CONFIG_FILE)) {
            // getAsJsonObject throws when the file's top level is not an object, such as an empty
            // file; that, like a parse error, lands in the catch and leaves the options unchanged.
            JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
            // Only keys in OPTIONS are read: options missing from the file keep their current
            // value, and extra keys in the file are ignored. A value Gson cannot convert throws
            // and ends the loop, so options visited before it keep what was already set.
            OPTIONS.forEach((key, option) -> {
                JsonElement value = json.get(key);
                if (value != null) setValue(option, value);
            });
        } catch (Exception e) {
            MapperPlugin.LOGGER.warn("Cannot read the config file {}", CONFIG_FILE, e);
        }
    }

    private static <T> void setValue(class_7172<T> option, JsonElement value) {
        // The class of the option's current value is the type Gson reads into; for example, a
        // Boolean option turns JSON true into Boolean.TRUE. method_41748 then stores it.
        @SuppressWarnings("unchecked")
        T read = (T) GlobalRegistry.GSON.fromJson(value, option.method_41753().getClass());
        option.method_41748(read);
    }

    /**
     * Writes every option's value to the config file.
     */
    public void saveConfig() {
        JsonObject json = new JsonObject();
        // Each current value becomes a JSON tree under its OPTIONS key, in the map's insertion
        // order.
        OPTIONS.forEach((key, option) -> json.add(key, GlobalRegistry.GSON.toJsonTree(option.method_41753())));
        try {
            // The config directory is created first if missing. A failed write is only logged, and
            // the in-game values stay as they are.
            Files.createDirectories(CONFIG_FILE.getParent());
            try (Writer writer = Files.newBufferedWriter(CONFIG_FILE)) {
                GlobalRegistry.GSON.toJson(json, writer);
            }
        } catch (IOException e) {
            MapperPlugin.LOGGER.warn("Cannot write the config file {}", CONFIG_FILE, e);
        }
    }
}
