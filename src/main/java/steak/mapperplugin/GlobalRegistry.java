/*
 * Registers the mod's shared server-side content and keeps one shared instance that owns the
 * animation and HUD managers. Static fields register two game rules, an attribute, a particle type
 * and two components as soon as the class loads. initialize() then runs the remaining setup
 * exactly once, in a fixed order: payload types, command argument types, ServiceLoader-discovered
 * commands, server network handlers, manager and lifecycle events, and finally a command block
 * serializer. The server reference is filled only when the SERVER_STARTING event fires, so it
 * stays null until then.
 */
package steak.mapperplugin;

import com.google.common.collect.ImmutableList;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.serialization.MapCodec;

import java.util.HashMap;
import java.util.ServiceLoader;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Supplier;

import net.fabricmc.fabric.api.command.v2.ArgumentTypeRegistry;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.gamerule.v1.GameRuleFactory;
import net.fabricmc.fabric.api.gamerule.v1.GameRuleRegistry;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.class_1320;
import net.minecraft.class_1329;
import net.minecraft.class_1928;
import net.minecraft.class_2319;
import net.minecraft.class_233;
import net.minecraft.class_2378;
import net.minecraft.class_2396;
import net.minecraft.class_6880;
import net.minecraft.class_7923;
import net.minecraft.class_9129;
import net.minecraft.class_9139;
import net.minecraft.class_9331;
import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.Nullable;

import steak.mapperplugin.ArgumentType.CommandArgumentType;
import steak.mapperplugin.ArgumentType.CommandBlockArgumentType;
import steak.mapperplugin.ArgumentType.EnumType.DirectionArgumentType;
import steak.mapperplugin.ArgumentType.EnumType.EaseTypeArgumentType;
import steak.mapperplugin.ArgumentType.EnumType.InputOperateArgumentType;
import steak.mapperplugin.ArgumentType.EnumType.InputPermissionArgumentType;
import steak.mapperplugin.ArgumentType.EnumType.MapGeneratorArgumentType;
import steak.mapperplugin.ArgumentType.EnumType.MouseButtonArgumentType;
import steak.mapperplugin.ArgumentType.EnumType.ShakeTypeArgumentType;
import steak.mapperplugin.ArgumentType.StringPosVec3ArgumentType;
import steak.mapperplugin.ArgumentType.Vec3dListArgumentType;
import steak.mapperplugin.ArgumentType.WebSizeArgumentType;
import steak.mapperplugin.Command.ICommand;
import steak.mapperplugin.CommandBlock.CommandBlockEntry;
import steak.mapperplugin.DataComponent.AttackEventComponent;
import steak.mapperplugin.DataComponent.UseEventComponent;
import steak.mapperplugin.Manager.AnimationManager;
import steak.mapperplugin.Manager.HudManager;
import steak.mapperplugin.Network.AnimationStop;
import steak.mapperplugin.Network.KeyboardInput;
import steak.mapperplugin.Network.MouseServerNetwork;
import steak.mapperplugin.Network.ServerMapGenerator;
import steak.mapperplugin.Network.VersionCheck;
import steak.mapperplugin.Packet.Both.MapGeneratorPayload;
import steak.mapperplugin.Packet.Client.KeyboardInputPayload;
import steak.mapperplugin.Packet.ICustomPayload;
import steak.mapperplugin.Packet.NetworkSide;
import steak.mapperplugin.Packet.Server.AimAssistPayload;
import steak.mapperplugin.Packet.Server.AnimatePayload;
import steak.mapperplugin.Packet.Server.CameraPayload;
import steak.mapperplugin.Packet.Server.CefBrowserPacketPayload;
import steak.mapperplugin.Packet.Server.ChatClearPayload;
import steak.mapperplugin.Packet.Server.GUIPayload;
import steak.mapperplugin.Packet.Server.HUDPayload;
import steak.mapperplugin.Packet.Server.HotbarPayload;
import steak.mapperplugin.Packet.Server.InputPayload;
import steak.mapperplugin.Packet.Server.MousePayload;
import steak.mapperplugin.Packet.Server.ParticlePayload;
import steak.mapperplugin.Packet.Server.PathFinderPayload;
import steak.mapperplugin.Packet.Server.PerspectivePayload;
import steak.mapperplugin.Packet.Server.PlayerPayload;
import steak.mapperplugin.Packet.Server.PosePayload;
import steak.mapperplugin.Packet.Server.PrivateScorePayload;
import steak.mapperplugin.Packet.Server.RotatePayload;
import steak.mapperplugin.Packet.Server.ShaderPayload;
import steak.mapperplugin.Packet.Server.SoundPayload;
import steak.mapperplugin.Particle.AbstractCustomParticleEffect;

/**
 * Static fields are initialized in the order they are written, so the registrations above run
 * before INSTANCE is created.
 */
public class GlobalRegistry {
    /**
     * Both boolean rules default to true and are registered through Fabric's GameRuleRegistry by
     * their string names; each gets a different class_5198 category constant.
     */
    public static final class_1928.class_4313<class_1928.class_4310> MOBS_NO_DAMAGE_INVULNERABLE = GameRuleRegistry.register("mobDamageInvulnerable", class_1928.class_5198.field_24095, GameRuleFactory.createBooleanRule(true));
    public static final class_1928.class_4313<class_1928.class_4310> PLAYERS_NO_DAMAGE_INVULNERABLE = GameRuleRegistry.register("playerDamageInvulnerable", class_1928.class_5198.field_24094, GameRuleFactory.createBooleanRule(true));

    /**
     * Registered under the id mapperplugin:player.multi_jump through method_47985, which yields
     * the class_6880 reference stored here rather than the class_1329 object itself.
     */
    public static final class_6880<class_1320> PLAYERS_MULTI_JUMP = class_2378.method_47985(class_7923.field_41190,
            MapperPlugin.IdentifierMod("player.multi_jump"),
            new class_1329("attribute.name.player.multi_jump", 1.0, 1.0, 6.0).method_26829(true)
    );

    /**
     * A single particle type, built with false, that serves every AbstractCustomParticleEffect,
     * because both of its codec methods return that class's shared static codecs.
     */
    public static final class_2396<AbstractCustomParticleEffect> ABSTRACT_CUSTOM_PARTICLE = class_2378.method_10230(class_7923.field_41180,
            MapperPlugin.IdentifierMod("abstract_custom_particle"),
            new class_2396<AbstractCustomParticleEffect>(false) {
                public MapCodec<AbstractCustomParticleEffect> method_29138() {
                    return AbstractCustomParticleEffect.CODEC;
                }

                public class_9139<? super class_9129, AbstractCustomParticleEffect> method_56179() {
                    return AbstractCustomParticleEffect.PACKET_CODEC;
                }
            }
    );


    /**
     * Component type stored under mapperplugin:attack_event, built with the component's CODEC and
     * PACKET_CODEC before method_57880 finishes it.
     */
    public static final class_9331<AttackEventComponent> ATTACK_EVENT_COMPONENT = class_2378.method_10230(
            class_7923.field_49658,
            MapperPlugin.IdentifierMod("attack_event"),
            class_9331.<AttackEventComponent>method_57873()
                    .method_57881(AttackEventComponent.CODEC)
                    .method_57882(AttackEventComponent.PACKET_CODEC)
                    .method_57880()
    );

    /**
     * Same construction as ATTACK_EVENT_COMPONENT, stored under mapperplugin:use_event with
     * UseEventComponent's codecs.
     */
    public static final class_9331<UseEventComponent> USE_EVENT_COMPONENT = class_2378.method_10230(
            class_7923.field_49658,
            MapperPlugin.IdentifierMod("use_event"),
            class_9331.<UseEventComponent>method_57873()
                    .method_57881(UseEventComponent.CODEC)
                    .method_57882(UseEventComponent.PACKET_CODEC)
                    .method_57880()
    );

    /**
     * Shared Gson instance that writes indented JSON.
     */
    public static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    private final AnimationManager animationManager = new AnimationManager();
    private final HudManager hudManager = new HudManager();
    /**
     * Stays null until SERVER_STARTING fires; setupEvents installs the listener that sets it.
     */
    private MinecraftServer minecraftServer;
    /**
     * Maps an id path to a factory. Because it is a HashMap, the registration loop visits entries
     * in hash order rather than the order they were put, and a repeated key would replace the
     * earlier factory.
     */
    private final HashMap<String, Supplier<? extends ArgumentType<?>>> ARGUMENT_TYPES = new HashMap<>();
    private static final GlobalRegistry INSTANCE = new GlobalRegistry();
    /**
     * Static flag, so the once-only guard in initialize() covers every caller.
     */
    private static final AtomicBoolean isInitialized = new AtomicBoolean(false);

    public static GlobalRegistry getInstance() {
        return INSTANCE;
    }

    /**
     * compareAndSet lets only the first call, even across threads, run the registration steps. Any
     * later call logs a warning and changes nothing.
     */
    public void initialize() {
        if (isInitialized.compareAndSet(false, true)) {
            registerPayloads();
            registerArgumentTypes();
            registerCommands();
            registerServerNetwork();
            setupEvents();
            // Passes a new CommandBlockEntry.Serializer to class_233.field_1306 through
            // method_971, as the last step of setup.
            class_233.field_1306.method_971(new CommandBlockEntry.Serializer());
            MapperPlugin.LOGGER.debug("Initialization completed successfully.");
        } else {
            MapperPlugin.LOGGER.warn("Initialization has already been performed!");
        }
    }

    private void setupEvents() {
        animationManager.setup();
        hudManager.setup();

        // Replaces the stored server each time the event fires, so getMinecraftServer returns the
        // most recently starting server.
        ServerLifecycleEvents.SERVER_STARTING.register(server -> minecraftServer = server);
    }

    /**
     * ServiceLoader finds every ICommand provider on the classpath. For each one, in the loader's
     * iteration order, the callback returned by Init() is added to CommandRegistrationCallback and
     * then the command's own setupEvents runs.
     */
    private void registerCommands() {
        ServiceLoader<ICommand> commands = ServiceLoader.load(ICommand.class);

        commands.forEach(command -> {
            CommandRegistrationCallback.EVENT.register(command.Init());
            command.setupEvents();
        });
    }

    /**
     * Each factory is called exactly once. The instance it creates supplies the class under which
     * the type is registered, and the serializer's supplier hands back that same captured instance
     * every time instead of building a new one.
     */
    private void registerArgumentTypes() {
        ARGUMENT_TYPES.put("command", CommandArgumentType::command);
        ARGUMENT_TYPES.put("command_block", CommandBlockArgumentType::commandBlock);
        ARGUMENT_TYPES.put("camera_vec3d", StringPosVec3ArgumentType::cameraVec3);
        ARGUMENT_TYPES.put("vec3list", Vec3dListArgumentType::vec3dList);
        ARGUMENT_TYPES.put("gui", WebSizeArgumentType::webSize);
        ARGUMENT_TYPES.put("direction", DirectionArgumentType::direction);
        ARGUMENT_TYPES.put("ease_type", EaseTypeArgumentType::easing);
        ARGUMENT_TYPES.put("input_operate", InputOperateArgumentType::operate);
        ARGUMENT_TYPES.put("input_permission", InputPermissionArgumentType::permission);
        ARGUMENT_TYPES.put("map_generator_mode", MapGeneratorArgumentType::modeType);
        ARGUMENT_TYPES.put("mouse_click", MouseButtonArgumentType::button);
        ARGUMENT_TYPES.put("camera_shake_type", ShakeTypeArgumentType::shakeType);

        ARGUMENT_TYPES.forEach((path, typeSupplier) -> {
            ArgumentType<?> argumentType = typeSupplier.get();
            ArgumentTypeRegistry.registerArgumentType(
                    MapperPlugin.IdentifierMod(path),
                    argumentType.getClass(),
                    class_2319.method_41999(() -> argumentType)
            );
        });
    }

    /**
     * Installs the server-side handlers for incoming packets; MouseServerNetwork uses register()
     * while the others use NetWorkRegister().
     */
    private void registerServerNetwork() {
        VersionCheck.NetWorkRegister();
        KeyboardInput.NetWorkRegister();
        ServerMapGenerator.NetWorkRegister();
        AnimationStop.NetWorkRegister();
        MouseServerNetwork.register();
    }


    /**
     * Single payloads are added one by one, while PAYLOADS groups go in through the builder's
     * varargs add. Guava's builder rejects null elements, so a null entry would throw here.
     */
    private void registerPayloads() {
        ImmutableList<ICustomPayload> payloads = ImmutableList.<ICustomPayload>builder()
                .add(AimAssistPayload.INSTANCE)
                .add(AnimatePayload.PAYLOADS)
                .add(CameraPayload.PAYLOADS)
                .add(CefBrowserPacketPayload.PAYLOADS)
                .add(ChatClearPayload.INSTANCE)
                .add(GUIPayload.INSTANCE)
                .add(HotbarPayload.INSTANCE)
                .add(HUDPayload.PAYLOADS)
                .add(InputPayload.PAYLOADS)
                .add(MousePayload.PAYLOADS)
                .add(ParticlePayload.PAYLOADS)
                .add(PathFinderPayload.INSTANCE)
                .add(PerspectivePayload.INSTANCE)
                .add(PlayerPayload.PAYLOADS)
                .add(PosePayload.INSTANCE)
                .add(PrivateScorePayload.INSTANCE)
                .add(RotatePayload.INSTANCE)
                .add(ShaderPayload.PAYLOADS)
                .add(SoundPayload.PAYLOADS)
                .add(KeyboardInputPayload.PAYLOADS)
                .add(MapGeneratorPayload.PAYLOADS)
                .build();
        // Payloads of both sides are registered in both directions
        payloads.forEach(payload -> {
            // A SERVER payload goes only to S2C and a CLIENT payload only to C2S. Any other side
            // matches neither check and is registered in both directions, each time with its
            // method_56479 id and getCodec().
            if (!payload.getSide().equals(NetworkSide.SERVER))
                PayloadTypeRegistry.playC2S().register(payload.method_56479(), payload.getCodec());
            if (!payload.getSide().equals(NetworkSide.CLIENT))
                PayloadTypeRegistry.playS2C().register(payload.method_56479(), payload.getCodec());
        });
    }

    public AnimationManager getAnimationManager() {
        return animationManager;
    }

    public HudManager getHudManager() {
        return hudManager;
    }

    /**
     * Null before the first SERVER_STARTING event; callers must check.
     */
    @Nullable
    public MinecraftServer getMinecraftServer() {
        return minecraftServer;
    }
}
