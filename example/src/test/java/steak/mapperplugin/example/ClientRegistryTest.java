package steak.mapperplugin.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.fabricmc.fabric.api.client.networking.v1.ClientLoginNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2540;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import steak.mapperplugin.ClientRegistry;
import steak.mapperplugin.MapperPlugin;
import steak.mapperplugin.Utils.CameraUtil;

/** The client's registration: the version answer, the config file and the reset on disconnect. */
class ClientRegistryTest {
    static ExampleHost host;

    @BeforeAll
    static void start() throws Exception {
        host = new ExampleHost(List.of(Path.of("pack")), Files.createTempDirectory("game"));
    }

    @Test
    void versionCheckKeepsACurrentClientAndDropsAnOlderOne() {
        assertNotNull(host.client().method_1562(), "Steve joined with the current version");
        host.leave();
        ClientLoginNetworking.LoginQueryRequestHandler current = ClientLoginNetworking.RECEIVERS.get(MapperPlugin.IdentifierMod("version_check"));
        ClientLoginNetworking.RECEIVERS.put(MapperPlugin.IdentifierMod("version_check"), (client, handler, buf, callbacks) -> {
            class_2540 answer = PacketByteBufs.create();
            answer.method_10814("1.4.3");
            return CompletableFuture.completedFuture(answer);
        });
        String printed = HostTest.run(host, "#rejoin");
        ClientLoginNetworking.RECEIVERS.put(MapperPlugin.IdentifierMod("version_check"), current);
        assertTrue(printed.contains("[disconnect] Steve: Your MapperPlugin version does not match the server's"), printed);
        assertNull(host.client().method_1562());
        assertNotNull(host.join());
    }

    @Test
    void configScreenShowsTheOptionAndItsValueSurvivesARestart() throws Exception {
        String printed = HostTest.run(host, "#modmenu");
        assertTrue(printed.contains("[option] Hear Sounds at the Player: false"), printed);
        ClientRegistry.soundListenerMode.method_41748(true);
        // What MinecraftClientMixin.onStop calls when the client stops.
        ClientRegistry.getInstance().saveConfig();
        assertTrue(Files.readString(FabricLoader.getInstance().getConfigDir().resolve("mapperplugin.json")).contains("true"));
        ClientRegistry.soundListenerMode.method_41748(false);
        ClientRegistry.getInstance().loadConfig();
        assertTrue(ClientRegistry.soundListenerMode.method_41753());
    }

    @Test
    void leavingResetsWhatTheReceiversSet() {
        HostTest.run(host, "mp:camera option zoom 2 1 linear");
        assertTrue(CameraUtil.cameraZoomState);
        HostTest.run(host, "#rejoin");
        assertFalse(CameraUtil.cameraZoomState);
        assertEquals(CameraUtil.cameraZoomStartFov, CameraUtil.cameraZoomEndFov);
    }
}
