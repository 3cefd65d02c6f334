package steak.mapperplugin.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** mp:hotbar Slot Locked selects a hotbar slot of Steve's client and locks it or frees it. */
class HotbarTest {
    static ExampleHost host;

    @BeforeAll
    static void start() throws Exception {
        host = new ExampleHost(List.of(Path.of("pack")), Files.createTempDirectory("game"));
    }

    /** Runs the line and gives back what was printed meanwhile. */
    static String run(String line) {
        return HostTest.run(host, line);
    }

    /** Turns the wheel one step up and lets a tick pass; gives back the client's selected slot. */
    static int scrolled() {
        run("#scroll 1");
        host.tick(1);
        return host.client().field_1724.method_31548().field_7545;
    }

    @Test
    void lockedSlotStaysAgainstTheWheel() {
        String printed = run("mp:hotbar 3 true");
        assertTrue(printed.contains("Set and locked the hotbar slot of Steve to 3"), printed);
        assertEquals(3, host.client().field_1724.method_31548().field_7545);
        assertEquals(3, scrolled());
    }

    @Test
    void unlockedSlotFollowsTheWheel() {
        run("mp:hotbar 3 true");
        String printed = run("mp:hotbar 5 false");
        assertTrue(printed.contains("Set the hotbar slot of Steve to 5"), printed);
        assertEquals(5, host.client().field_1724.method_31548().field_7545);
        assertEquals(4, scrolled());
    }

    @Test
    void refusedSlotAndDisconnectLeaveNoLock() {
        run("mp:hotbar 2 true");
        assertTrue(run("mp:hotbar 9 true").contains("Integer must not be more than 8, found 9"));
        assertEquals(2, host.client().field_1724.method_31548().field_7545);
        run("#rejoin");
        host.tick(1);
        assertEquals(0, host.client().field_1724.method_31548().field_7545);
        assertEquals(8, scrolled());
    }
}
