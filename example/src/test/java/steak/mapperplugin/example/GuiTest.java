/*
 * Runs mp:gui through the shared host in a fixed order, because each test relies on the screen and
 * MCEF state left by the one before. The order is: refusal before MCEF is initialized or when it
 * is unloaded, opening after CefHandler.Init, queued scripts, storage functions, and closing. The
 * run helper treats "#tick" as one host tick and returns what that tick printed, so a test can see
 * which browser actions a single tick performs.
 */
package steak.mapperplugin.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.class_2522;
import net.minecraft.class_2960;
import net.minecraft.class_437;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import steak.mapperplugin.CefHandler;
import steak.mapperplugin.MapperPluginClient;
import steak.mapperplugin.Network.GUINetwork;
import steak.mapperplugin.Screen.BrowserScreen;

/** mp:gui opens, scripts and closes the MCEF browser screen; CefHandler.Init runs after the first test, as MinecraftClientMixin would. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class GuiTest {
    /**
     * The URL, x offset 10px, y offset 5v, force true and blur false, as the first test reads them
     * back from GUINetwork.
     */
    static final String OPEN = "mp:gui open \"https://localhost/page.html\" 10px 5v true false";
    static ExampleHost host;

    @BeforeAll
    static void start() throws Exception {
        host = new ExampleHost(List.of(Path.of("pack")), Files.createTempDirectory("game"));
    }

    static String run(String line) {
        return line.equals("#tick") ? HostTest.printed(() -> host.tick(1)) : HostTest.run(host, line);
    }

    @Test
    @Order(1)
    void openReachesTheClientWhichRefusesWithoutMcefOrItsInit() {
        // Before Init the client refuses with its chat message, yet GUINetwork already holds the
        // parsed arguments.
        String printed = run(OPEN);
        assertTrue(printed.contains("[chat] MCEF 尚未初始化！"), printed);
        assertEquals(List.of("https://localhost/page.html", "10px", "5v", true, false),
                List.of(GUINetwork.URL, GUINetwork.BROWSER_DRAW_OFFSET_X, GUINetwork.BROWSER_DRAW_OFFSET_Y, GUINetwork.BROWSER_FORCE, GUINetwork.BROWSER_BLUR));
        // An unknown unit is refused, and the URL from the earlier open stays.
        assertTrue(run("mp:gui open \"https://localhost/x.html\" 12cm 5v").contains("Invalid size 12cm"));
        assertEquals("https://localhost/page.html", GUINetwork.URL);
        // With mcef unloaded the message changes; mcef is added back for the later tests, and
        // neither attempt opened a screen.
        run("#mod remove mcef");
        assertTrue(run(OPEN).contains("[chat] MCEF is not installed, so web pages cannot be shown"));
        run("#mod add mcef");
        assertNull(host.client().field_1755);
    }

    @Test
    @Order(2)
    void openShowsTheBrowserScreenOnTheUrlWithTheOffsets() {
        // Init runs only while mcef counts as loaded.
        if (MapperPluginClient.getModLoaded("mcef")) CefHandler.Init(host.client());
        String printed = run(OPEN);
        BrowserScreen screen = assertInstanceOf(BrowserScreen.class, host.client().field_1755);
        // The file name is the last path segment of the URL.
        assertEquals("page.html", screen.fileName);
        assertTrue(printed.contains("[browser] load https://localhost/page.html"), printed);
        // The window is 427x240 scaled by 2: twice 10px less across, twice 5v (6) less down, times 2.
        assertTrue(printed.contains("[browser] resize 814x456"), printed);
    }

    @Test
    @Order(3)
    void scriptsRunOnceWhenTheirPageHasLoaded() {
        // Each script waits until its page has loaded. page.html's script runs on the next tick,
        // and the trailing true lets now() run at once too, while kept() is never run. The second
        // tick prints nothing, so each script runs only once.
        run("mp:gui js other.html \"kept()\"");
        run("mp:gui js page.html \"alert(1)\"");
        run("mp:gui js other.html \"now()\" true");
        assertEquals("[browser] js alert(1)\n[browser] js now()\n", run("#tick"));
        assertEquals("", run("#tick"));
    }

    @Test
    @Order(4)
    void functionGetsTheStorageAsJson() {
        // The storage compound is turned into a JSON argument for the function call; a storage id
        // with no data gives {}.
        host.server().method_22827().set(class_2960.method_60655("mapperplugin", "gui"), class_2522.parse("{name:\"Steve\",score:3,tags:[\"a\"]}"));
        run("mp:gui function page.html show false mapperplugin:gui");
        run("mp:gui function page.html empty false mapperplugin:none");
        assertEquals("[browser] js show({\"name\":\"Steve\",\"score\":3,\"tags\":[\"a\"]});\n[browser] js empty({});\n", run("#tick"));
    }

    @Test
    @Order(5)
    void closeClosesEvenAForcedScreenWhichEscapeKeeps() {
        // The screen's own close call keeps a screen that was opened with force true, while mp:gui
        // close closes it.
        class_437 screen = host.client().field_1755;
        screen.method_25419();
        assertSame(screen, host.client().field_1755);
        String printed = run("mp:gui close");
        assertTrue(printed.contains("[browser] close"), printed);
        assertNull(host.client().field_1755);
        // Once the screen is closed, the next tick does no browser work.
        assertFalse(run("#tick").contains("[browser]"));

        // A slash in the query is no part of the file name; leaving the world closes the browser.
        run(OPEN.replace("page.html", "page.html?from=/menu"));
        assertEquals("page.html", assertInstanceOf(BrowserScreen.class, host.client().field_1755).fileName);
        assertTrue(run("#rejoin").contains("[browser] close"));
    }
}
