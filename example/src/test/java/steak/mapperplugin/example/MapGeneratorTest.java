/*
 * Serves a generated PNG from a local JDK HTTP server and runs mp:mapgenerator create against it,
 * checking the filled maps the server puts into Steve's inventory. The client fetches the image
 * off its own thread and answers. MapGenerator.requestedMaps counts the maps still asked of each
 * player, so awaitClient ticks until that count falls back to its earlier value or a chat error
 * appears. create snapshots the inventory before the command and returns only filled maps that
 * were not there before. The tests check the colour bytes for each mode, the plane layout the
 * renderer mixin draws, and requests that must give nothing.
 */
package steak.mapperplugin.example;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1011;
import net.minecraft.class_1043;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_22;
import net.minecraft.class_2561;
import net.minecraft.class_9334;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import steak.mapperplugin.Command.MapGenerator;
import steak.mapperplugin.Packet.Both.MapGeneratorPayload;
import steak.mapperplugin.Utils.MapUtil;
import steak.mapperplugin.mixin.MapRendererMixin;

/** mp:mapgenerator create: the client reads an image served here, the server gives filled maps. */
class MapGeneratorTest {
    static ExampleHost host;
    static HttpServer web;
    static HttpHandler pic;
    static String url;
    static String lastPrinted;

    /** Serves a 256×128 PNG: the left half pure red, the right half transparent. */
    @BeforeAll
    static void start() throws Exception {
        host = new ExampleHost(List.of(Path.of("pack")), Files.createTempDirectory("game"));
        // With the arguments 2 1, this image splits into two 128×128 tiles: the first all red, the
        // second all transparent.
        BufferedImage image = new BufferedImage(256, 128, BufferedImage.TYPE_INT_ARGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(Color.RED);
        graphics.fillRect(0, 0, 128, 128);
        graphics.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        // Port 0 lets the system choose a free port; url is built from the port actually bound.
        web = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The handler is kept in a field so the slow handler in a later test can reuse it to send
        // the same bytes.
        pic = exchange -> {
            exchange.sendResponseHeaders(200, png.size());
            exchange.getResponseBody().write(png.toByteArray());
            exchange.close();
        };
        web.createContext("/pic.png", pic);
        web.start();
        url = "http://127.0.0.1:" + web.getAddress().getPort();
    }

    @AfterAll
    static void stop() {
        web.stop(0);
    }

    /** Runs the line and gives back what was printed meanwhile. */
    static String run(String line) {
        return HostTest.run(host, line);
    }

    /** Runs mp:mapgenerator create and gives back the filled maps it put into Steve's inventory. */
    static List<class_1799> create(String arguments) {
        class_1661 inventory = host.player().method_31548();
        List<class_1799> before = new ArrayList<>();
        // These are the stacks present before the command, compared below so only new filled maps
        // are returned.
        for (int i = 0; i < inventory.size(); i++) before.add(inventory.method_5438(i));
        // The count of maps still asked of Steve before this command. awaitClient waits for the
        // count to come back to this value.
        int asked = MapGenerator.requestedMaps.getOrDefault(host.player().method_5667(), 0);
        // The command's own output is joined with whatever the client's later ticks print.
        lastPrinted = run("mp:mapgenerator create " + arguments) + awaitClient(asked);
        List<class_1799> given = new ArrayList<>();
        for (int i = 0; i < inventory.size(); i++) {
            class_1799 stack = inventory.method_5438(i);
            if (stack.isOf(class_1802.field_8204) && !before.contains(stack)) given.add(stack);
        }
        return given;
    }

    /**
     * The client reads the image off its thread: ticks until Steve has no more maps asked for than
     * the given count, or the chat says an image could not be loaded. Gives back what was printed.
     */
    static String awaitClient(int asked) {
        UUID steve = host.player().method_5667();
        int messages = host.client().field_1705.method_1743().messages().size();
        return HostTest.printed(() -> {
            // Up to 1000 ticks with a 10 ms sleep after each, so roughly ten seconds at most
            // before giving up.
            for (int i = 0; i < 1000; i++) {
                host.tick(1);
                // The loop stops when the requests are answered, or when a new chat line appears,
                // which is how a failed image load shows.
                if (MapGenerator.requestedMaps.getOrDefault(steve, 0) <= asked || host.client().field_1705.method_1743().messages().size() > messages) break;
                Thread.sleep(10);
            }
        });
    }

    static class_22 state(class_1799 map) {
        // Looks up the stack's map state in Steve's world, where the colour bytes and scale are
        // kept.
        return host.player().method_51469().getMapState(map.method_57824(class_9334.field_49646));
    }

    /**
     * One map row of 128 bytes, all set to the value, to compare against the first row of a map.
     */
    static byte[] filled(int value) {
        byte[] bytes = new byte[128];
        Arrays.fill(bytes, (byte) value);
        return bytes;
    }

    @Test
    void commonModeGivesOneMapPerTileInTheNearestMapColours() {
        List<class_1799> maps = create("\"" + url + "/pic.png\" 2 1 minecraft_common");
        assertEquals(2, maps.size());
        assertTrue(lastPrinted.contains("[give] Steve 1 minecraft:filled_map"), lastPrinted);
        // Pure red is BRIGHT_RED (id 4) at high brightness; transparent is colour 0.
        assertArrayEquals(filled(18), Arrays.copyOfRange(state(maps.get(0)).field_122, 0, 128));
        // The transparent tile is all zero bytes, 128·128 = 16384 of them.
        assertArrayEquals(new byte[16384], state(maps.get(1)).field_122);
        // The common mode leaves the map at scale 0; the fix-compress mode below sets 4.
        assertEquals(0, state(maps.get(0)).field_119);
        assertEquals(List.of("Made by MapperPlugin", "Mode: minecraft_common"),
                maps.get(1).method_57824(class_9334.field_49632).lines().stream().map(class_2561::getString).toList());
    }

    @Test
    void grayscaleModeTakesTheNearestGreyColour() {
        byte[] colors = state(create("\"" + url + "/pic.png\" 1 1 minecraft_grayscale").getFirst()).field_122;
        // Red's luminance 76 is GRAY (id 21, 0x4C) at high brightness; the right half stays clear.
        assertEquals(86, colors[5 * 128 + 10]);
        assertEquals(0, colors[5 * 128 + 100]);
    }

    /** Mode 0 fills scale-4 maps with planes the renderer mixin accepts and draws as ABGR, as NativeImage.setColor takes it. */
    @Test
    void fixCompressModeWritesTheFourPlanes() throws Exception {
        // In this mode the map has scale 4, and its bytes pass checkMapColorByteSort, the check
        // the renderer mixin uses.
        class_22 map = state(create("\"" + url + "/pic.png\" 1 1 mod_fix_compress").getFirst());
        assertEquals(4, map.field_119);
        assertTrue(MapUtil.checkMapColorByteSort(map.field_122));
        // Each of the four planes is 4096 bytes, a 64 by 64 grid. Byte 3·64 + 10 is row 3, column
        // 10, read back below as texture pixel (20, 6) in the red half. Column 50 falls in the
        // clear half.
        int red = 3 * 64 + 10, clear = 3 * 64 + 50;
        assertArrayEquals(new byte[] {-1, -1, 0, 0}, new byte[] {map.field_122[red], map.field_122[red + 4096], map.field_122[red + 8192], map.field_122[red + 12288]});
        assertArrayEquals(new byte[4], new byte[] {map.field_122[clear], map.field_122[clear + 4096], map.field_122[clear + 8192], map.field_122[clear + 12288]});

        class_1011 image = new class_1011(128, 128, false);
        MapRendererMixin texture = new MapRendererMixin() { };
        // The mixin's shadowed texture and map state fields are set by reflection on an anonymous
        // instance, so updateTexture can run without a renderer.
        for (Object[] shadow : new Object[][] {{"field_2048", new class_1043(image)}, {"field_2046", map}}) {
            Field field = MapRendererMixin.class.getDeclaredField((String) shadow[0]);
            field.setAccessible(true);
            field.set(texture, shadow[1]);
        }
        Method update = MapRendererMixin.class.getDeclaredMethod("updateTexture", CallbackInfo.class);
        update.setAccessible(true);
        update.invoke(texture, new CallbackInfo("updateTexture", true));
        // The image's private pixel array is read directly so the exact int written for a pixel
        // can be checked.
        Field pixels = class_1011.class.getDeclaredField("pixels");
        pixels.setAccessible(true);
        assertEquals(0xFF0000FF, ((int[]) pixels.get(image))[20 + 6 * 128], "red: alpha at the biggest bits, red at the smallest");
    }

    @Test
    void theClientGoesOnWhileTheImageLoads() {
        CountDownLatch served = new CountDownLatch(1);
        // The handler blocks on the latch for up to five seconds before serving, so the command
        // returns while the image is still loading.
        web.createContext("/slow.png", exchange -> {
            try {
                served.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            pic.handle(exchange);
        });
        int asked = MapGenerator.requestedMaps.getOrDefault(host.player().method_5667(), 0);
        // No give yet: the client has not received the image, and neither the command nor the tick
        // blocked waiting for it.
        assertFalse(run("mp:mapgenerator create \"" + url + "/slow.png\" 1 1 minecraft_common").contains("[give]"));
        // Releasing the latch lets the handler send the image; the client then answers and the
        // maps are given.
        served.countDown();
        assertTrue(awaitClient(asked).contains("[give] Steve 1 minecraft:filled_map"));
    }

    @Test
    void checkRefusesOrdinaryMapBytes() {
        // The check refuses several inputs: an ordinary map of one colour, an all-zero map, a map
        // mixing a -1 byte with an ordinary colour, and an array a quarter of the full length.
        byte[] common = new byte[16384];
        Arrays.fill(common, (byte) 18);
        assertFalse(MapUtil.checkMapColorByteSort(common));
        assertFalse(MapUtil.checkMapColorByteSort(new byte[16384]));
        byte[] mixed = new byte[16384];
        mixed[0] = -1;
        mixed[1] = 5;
        assertFalse(MapUtil.checkMapColorByteSort(mixed));
        assertFalse(MapUtil.checkMapColorByteSort(new byte[4096]));
    }

    @Test
    void refusedRequestsGiveNothing() {
        // Maps the server did not ask for give nothing.
        assertFalse(HostTest.printed(() -> ClientPlayNetworking.send(new MapGeneratorPayload.Client(new byte[128 * 128], 1))).contains("[give]"));
        // An ftp URL is not loaded: the client posts the error to chat, and no maps are given.
        assertTrue(create("\"ftp://127.0.0.1/pic.png\" 2 1 minecraft_common").isEmpty());
        assertTrue(host.client().field_1705.method_1743().messages().stream()
                .anyMatch(m -> m.getString().equals("Could not load the image ftp://127.0.0.1/pic.png")));
        // No context is registered for /missing.png, so the server answers 404 and no maps are
        // given.
        assertTrue(create("\"" + url + "/missing.png\" 1 1 minecraft_common").isEmpty());
        // A space in the host part makes the address unusable, and the same chat error follows.
        assertTrue(create("\"http://bad address/pic.png\" 1 1 minecraft_common").isEmpty());
        assertTrue(host.client().field_1705.method_1743().messages().stream()
                .anyMatch(m -> m.getString().equals("Could not load the image http://bad address/pic.png")));
        // 17 is over the limit of 16 for the first number, so the command parser refuses it before
        // any image is asked for.
        assertTrue(create("\"" + url + "/pic.png\" 17 1 minecraft_common").isEmpty());
        assertTrue(lastPrinted.contains("Integer must not be more than 16, found 17"), lastPrinted);
    }
}
