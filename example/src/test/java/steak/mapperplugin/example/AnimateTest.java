/*
 * Starts one host with the example pack and a temporary pack whose animations/broken.json has an
 * emote field that cannot be read as an animation. The tests then follow animations along their
 * path: from the datapack into the server registry, to the client's animation manager on join and
 * on reload, and through mp:animate onto the client player's animation layer. All tests share the
 * static host, so what one test changes carries into the next: the client player swapped for an
 * AnimatedPlayer, and the client animation map cleared and then refilled.
 */
package steak.mapperplugin.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.kosmx.playerAnim.api.layered.IAnimation;
import dev.kosmx.playerAnim.api.layered.KeyframeAnimationPlayer;
import dev.kosmx.playerAnim.api.layered.ModifierLayer;
import dev.kosmx.playerAnim.core.data.KeyframeAnimation;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationAccess;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_746;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import steak.mapperplugin.Animation.ClientAnimationManager;
import steak.mapperplugin.Animation.IAnimatedPlayer;
import steak.mapperplugin.GlobalRegistry;
import steak.mapperplugin.Packet.Server.AnimatePayload;
import steak.mapperplugin.Utils.AnimateHandler;

/** Datapack animations reach the client; mp:animate plays and stops them on every player. */
class AnimateTest {
    /**
     * The pack's only valid animation; every registry and client-map check compares against this
     * id.
     */
    static final class_2960 WAVE = class_2960.method_60655("mapperplugin", "wave");
    static ExampleHost host;

    /** A client player as AbstractClientPlayerEntityMixin makes it: the layer added to its stack. */
    static class AnimatedPlayer extends class_746 implements IAnimatedPlayer {
        /**
         * The layer that the animate handler reaches through IAnimatedPlayer; the tests read it
         * directly to see what was played or stopped.
         */
        final ModifierLayer<IAnimation> layer = new ModifierLayer<>();

        AnimatedPlayer(class_310 client, class_746 player) {
            super(client, client.field_1687, player.method_7334());
            // Without this the layer would sit outside the player's animation stack, and an
            // animation set on it would never be applied to the player.
            PlayerAnimationAccess.getPlayerAnimLayer(this).addAnimLayer(1000, layer);
        }

        @Override
        public ModifierLayer<IAnimation> mapperPlugin$getModAnimation() {
            return layer;
        }
    }

    @BeforeAll
    static void start() throws Exception {
        // A second pack whose only file fails to parse, so load and reload must report it and
        // still keep the valid animation.
        Path broken = Files.createTempDirectory("broken");
        Path file = broken.resolve("data/mapperplugin/animations/broken.json");
        Files.createDirectories(file.getParent());
        Files.writeString(file, "{\"name\": \"broken\", \"emote\": [1]}");
        host = new ExampleHost(List.of(Path.of("pack"), broken), Files.createTempDirectory("game"));
    }

    static String run(String line) {
        return HostTest.run(host, line);
    }

    @Test
    void joinSendsTheDatapackAnimationsToTheClient() {
        // The broken file adds no identifier: only wave reaches the server registry.
        assertEquals(Set.of(WAVE), GlobalRegistry.getInstance().getAnimationManager().getIdentifiers());
        KeyframeAnimation wave = assertInstanceOf(KeyframeAnimation.class, ClientAnimationManager.getInstance().getAnimations().get(WAVE));
        assertEquals("wave", wave.getName());
        // End tick and move count are checked against the pack's wave file as the client decoded
        // it.
        assertEquals(40, wave.endTick);
        assertEquals(5, wave.getMoves().size());
    }

    @Test
    void reloadDropsAnUnreadableFileWithAnErrorAndSyncsAgain() {
        // Emptying the client map first proves that the reload itself sends the animations again,
        // rather than leaving the ones from the join in place.
        ClientAnimationManager.getInstance().clearAnimations();
        String printed = run("#reload");
        assertTrue(printed.contains("Failed to apply EmoteCraft: mapperplugin:broken"), printed);
        assertEquals(Set.of(WAVE), ClientAnimationManager.getInstance().getAnimations().keySet());
    }

    @Test
    void playOfAnUnknownAnimationIsRefused() {
        String printed = run("mp:animate play mapperplugin:nosuch");
        assertTrue(printed.contains("Unknown animation mapperplugin:nosuch"), printed);
        // No "[animation]" line means the refused play sent nothing to the client.
        assertFalse(printed.contains("[animation]"), printed);
    }

    @Test
    void playAndStopReachThePlayersAnimationLayer() {
        class_310 client = host.client();
        // Replaces the client's player with an AnimatedPlayer built from the same profile, so the
        // handler finds a layer to animate; the new player stays in place for the rest of this
        // host's life.
        client.field_1687.removeEntity(client.field_1724);
        AnimatedPlayer player = new AnimatedPlayer(client, client.field_1724);
        client.field_1687.addEntity(player);
        client.field_1724 = player;

        String printed = run("mp:animate play mapperplugin:wave true");
        assertTrue(printed.contains("[animation] play wave"), printed);
        assertTrue(printed.contains("Steve played an animation for every player"), printed);
        assertEquals("wave", assertInstanceOf(KeyframeAnimationPlayer.class, player.layer.getAnimation()).getData().getName());
        // Playing with the trailing true on the client's own player leaves both of these
        // AnimateHandler flags set.
        assertTrue(AnimateHandler.canBreak && AnimateHandler.isSelf);

        assertTrue(run("mp:animate stop").contains("[animation] stop"));
        assertNull(player.layer.getAnimation());

        // The client breaks off an interruptible animation as KeyboardInputMixin does.
        run("mp:animate play mapperplugin:wave true");
        // A Stop sent by the client for Steve's UUID clears the layer just as the server's stop
        // command did.
        ClientPlayNetworking.send(new AnimatePayload.Stop(player.method_5667(), false));
        assertNull(player.layer.getAnimation());
    }
}
