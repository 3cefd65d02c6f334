// Stand-in for Minecraft (net.minecraft.client.MinecraftClient), intermediary names as the mod uses them.
package net.minecraft;

import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;

/**
 * Stand-in for net.minecraft.client.MinecraftClient: the one client, created on the first
 * method_1551() call. The host sets networkHandler, field_1687 (world) and field_1724 (player) on
 * join, sets resourceManager, calls tick() each tick and disconnect() on leave.
 */
public class class_310 implements Executor {
    private static class_310 field_1700; // instance
    public final class_1041 window = new class_1041(854, 480);
    public final class_315 field_1690 = new class_315(); // options
    public final class_312 field_1729 = new class_312(this); // mouse
    public final class_327 field_1772 = new class_327(); // textRenderer
    public final class_329 field_1705 = new class_329(this); // inGameHud
    public final class_757 field_1773 = new class_757(this); // gameRenderer
    private final class_1144 soundManager = new class_1144();
    private final class_1060 textureManager = new class_1060();
    private final class_1071 skinProvider = new class_1071();
    private final class_276 framebuffer = new class_276(854, 480);
    /** The client's resource manager; created and set by the host. */
    public class_3300 resourceManager;
    /** The connection to the server; set by the host on join, cleared by disconnect(). */
    public class_634 networkHandler;
    public class_638 field_1687; // world
    public class_746 field_1724; // player
    public class_437 field_1755; // currentScreen
    /** The client's thread: the one that created it, then the one that ticks it. */
    private volatile Thread thread = Thread.currentThread();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();

    /** One frame drawn per tick: it lasts one tick and ends on the tick. */
    private static final class_9779 FRAME = new class_9779() {
        public float method_60636() { return 1.0F; }
        public float getTickDelta(boolean ignoreFreeze) { return 1.0F; }
    };

    public static class_310 method_1551() { // getInstance
        if (field_1700 == null) field_1700 = new class_310();
        return field_1700;
    }

    public class_3300 method_1478() { return resourceManager; } // getResourceManager
    public class_1144 method_1483() { return soundManager; } // getSoundManager
    public class_276 method_1522() { return framebuffer; } // getFramebuffer
    public class_1060 method_1531() { return textureManager; } // getTextureManager
    public class_634 method_1562() { return networkHandler; } // getNetworkHandler
    public class_1071 method_1582() { return skinProvider; } // getSkinProvider
    public class_1041 method_22683() { return window; } // getWindow

    /** uuidEquals: whether the uuid is the signed-in player's. */
    public boolean method_52701(UUID uuid) {
        return networkHandler != null && uuid.equals(networkHandler.method_2879().getId());
    }

    /** setScreen: the old screen is removed, the new one initialised at the scaled window size. */
    public void method_1507(class_437 screen) {
        class_437 old = field_1755;
        if (old != null) old.method_25432();
        field_1755 = screen;
        if (screen != null) {
            field_1729.method_1610();
            class_304.unpressAll();
            System.out.println("[screen] " + name(screen) + " " + screen.getTitle().getString());
            screen.init(this, window.method_4486(), window.method_4502());
        } else {
            field_1729.method_1612();
            if (old != null) System.out.println("[screen] closed " + name(old));
        }
    }

    private static String name(Object o) {
        String n = o.getClass().getSimpleName();
        return n.isEmpty() ? o.getClass().getName() : n;
    }

    /** Runs the task now on the client's thread (the one that ticks it); from another thread, at the next tick. */
    @Override
    public void execute(Runnable task) {
        if (Thread.currentThread() == thread) task.run();
        else tasks.add(task);
    }

    /** One client tick: tasks from other threads, input, camera, screen, END_WORLD_TICK, END_CLIENT_TICK; then the hotbar is drawn. */
    public void tick() {
        thread = Thread.currentThread();
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
        if (field_1724 != null) field_1724.field_3913.tick(false, 0.3F);
        if (field_1724 != null && field_1687 != null) {
            class_5498 perspective = field_1690.method_31044();
            field_1773.method_19418().update(field_1687, field_1724, !perspective.isFirstPerson(), perspective.isFrontView(), 1.0F);
        }
        if (field_1755 != null) field_1755.method_25393();
        if (field_1687 != null) ClientTickEvents.END_WORLD_TICK.invoker().onEndTick(field_1687);
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
        field_1705.renderHotbar();
        if (field_1724 != null) field_1705.render(FRAME);
        if (field_1687 != null) field_1687.tickParticles();
    }

    /** Leaves the world: DISCONNECT fires with the old handler, then screen, player and world go. */
    public void disconnect() {
        class_634 handler = networkHandler;
        if (handler != null) ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(handler, this);
        if (field_1755 != null) method_1507(null);
        networkHandler = null;
        field_1724 = null;
        field_1687 = null;
    }

    /** Stops the client (the game closing); what the real game does here is the mixins' business. */
    public void stop() {
        disconnect();
        System.out.println("[client] stopped");
    }

    /** getSpriteAtlas: the sprite of each id in the atlas. */
    public java.util.function.Function<class_2960, class_1058> method_1549(class_2960 atlas) {
        return id -> new class_1058(atlas, id);
    }
}
