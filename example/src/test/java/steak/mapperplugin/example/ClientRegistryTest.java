/*
 * Checks the client's registration on one shared host: the answer to the login version query, the
 * config option saved to and read back from mapperplugin.json, that option's effect on the sound
 * listener, and the reset of camera state when Steve leaves. The version test swaps a global login
 * receiver and restores it before asserting. The config test drives SoundSystemMixin directly,
 * filling its fields by reflection, so no real sound system is needed.
 */
package steak.mapperplugin.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.fabricmc.fabric.api.client.networking.v1.ClientLoginNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_243;
import net.minecraft.class_2540;
import net.minecraft.class_4227;
import net.minecraft.class_4238;
import net.minecraft.class_746;
import net.minecraft.class_9054;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import steak.mapperplugin.ClientRegistry;
import steak.mapperplugin.MapperPlugin;
import steak.mapperplugin.Utils.CameraUtil;
import steak.mapperplugin.mixin.SoundSystemMixin;

/** The client's registration: the version answer, the config file and the reset on disconnect. */
class ClientRegistryTest {
    static ExampleHost host;

    @BeforeAll
    static void start() throws Exception {
        host = new ExampleHost(List.of(Path.of("pack")), Files.createTempDirectory("game"));
    }

    @Test
    void versionCheckKeepsACurrentClientAndDropsAnOlderOne() {
        // A non-null network handler shows that the first join got past the version query.
        assertNotNull(host.client().method_1562(), "Steve joined with the current version");
        host.leave();
        // Keeps the current receiver and answers version_check with an older version string, so
        // the server's comparison fails on the next join.
        ClientLoginNetworking.LoginQueryRequestHandler current = ClientLoginNetworking.RECEIVERS.get(MapperPlugin.IdentifierMod("version_check"));
        ClientLoginNetworking.RECEIVERS.put(MapperPlugin.IdentifierMod("version_check"), (client, handler, buf, callbacks) -> {
            class_2540 answer = PacketByteBufs.create();
            answer.method_10814("1.4.3");
            return CompletableFuture.completedFuture(answer);
        });
        String printed = HostTest.run(host, "#rejoin");
        // Restored before any assertion, so a failing assertion cannot leave later joins answering
        // with the old version.
        ClientLoginNetworking.RECEIVERS.put(MapperPlugin.IdentifierMod("version_check"), current);
        assertTrue(printed.contains("[disconnect] Steve: Your MapperPlugin version does not match the server's"), printed);
        // The refused client is left with no network handler; joining again with the restored
        // receiver must succeed so that Steve is connected for the other tests.
        assertNull(host.client().method_1562());
        assertNotNull(host.join());
    }

    @Test
    void configScreenShowsTheOptionAndItsValueSurvivesARestart() throws Exception {
        String printed = HostTest.run(host, "#modmenu");
        assertTrue(printed.contains("[option] Hear Sounds at the Player: false"), printed);
        // Sets the option, saves, clears it in memory and then loads: only the value read back
        // from the file can make it true again.
        ClientRegistry.soundListenerMode.method_41748(true);
        // What MinecraftClientMixin.onStop calls when the client stops.
        ClientRegistry.getInstance().saveConfig();
        assertTrue(Files.readString(FabricLoader.getInstance().getConfigDir().resolve("mapperplugin.json")).contains("true"));
        ClientRegistry.soundListenerMode.method_41748(false);
        ClientRegistry.getInstance().loadConfig();
        assertTrue(ClientRegistry.soundListenerMode.method_41753());

        // With the option on, SoundSystemMixin hears from Steve facing as the camera does: at yaw 0
        // and pitch 30 forward is south and down, up leans south.
        class_9054[] heard = new class_9054[1];
        class_4227 listener = new class_4227() {
            @Override
            public void method_55584(class_9054 transform) { heard[0] = transform; }
        };
        // Sets the three shadowed fields, one of them the capturing listener, by reflection, so
        // updateListenerPosition can run on an anonymous instance.
        SoundSystemMixin sound = new SoundSystemMixin() { };
        for (Object[] shadow : new Object[][] {{"field_18948", new class_4238()}, {"field_18946", listener}, {"field_5563", true}}) {
            Field field = SoundSystemMixin.class.getDeclaredField((String) shadow[0]);
            field.setAccessible(true);
            field.set(sound, shadow[1]);
        }
        class_746 steve = host.client().field_1724;
        steve.method_36456(0);
        steve.method_36457(30);
        // One tick lets the camera take Steve's new yaw and pitch before the listener update reads
        // the camera.
        host.tick(1);
        sound.updateListenerPosition(host.client().field_1773.method_19418(), new CallbackInfo("updateListenerPosition", true));
        // Worked values at pitch 30: forward is (0, -sin 30, cos 30) = (0, -0.5, 0.866) and up is
        // (0, cos 30, sin 30) = (0, 0.866, 0.5).
        assertEquals(0, heard[0].forward().method_1022(new class_243(0, -0.5, Math.sqrt(0.75))), 1e-5, heard[0].toString());
        assertEquals(0, heard[0].up().method_1022(new class_243(0, Math.sqrt(0.75), 0.5)), 1e-5, heard[0].toString());
        // Pitch is set back to level so later tests on this host start from it.
        steve.method_36457(0);
    }

    @Test
    void leavingResetsWhatTheReceiversSet() {
        // A zoom started by command must be gone after the rejoin, with start and end FOV equal.
        HostTest.run(host, "mp:camera option zoom 2 1 linear");
        assertTrue(CameraUtil.cameraZoomState);
        HostTest.run(host, "#rejoin");
        assertFalse(CameraUtil.cameraZoomState);
        assertEquals(CameraUtil.cameraZoomStartFov, CameraUtil.cameraZoomEndFov);
    }
}
