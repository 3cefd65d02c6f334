/*
 * Drives one ExampleHost shared by every test in the class. start builds it once from the pack
 * directory and a fresh temporary game directory. joined reconnects Steve before each test if an
 * earlier test left him disconnected. run feeds a command line to the host and captures what it
 * prints; printed sends both standard output and standard error to one buffer during the action,
 * restores them, then echoes the capture. The last test runs main with scripted standard input to
 * show that a line which throws is reported and the next line still runs.
 */
package steak.mapperplugin.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.class_2561;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The host joins Steve; typed commands reach his client. */
class HostTest {
    /**
     * Static and shared, so the chat contents and the connection carry over from one test to the
     * next.
     */
    static ExampleHost host;

    @BeforeAll
    static void start() throws Exception {
        host = new ExampleHost(List.of(Path.of("pack")), Files.createTempDirectory("game"));
    }

    @BeforeEach
    void joined() {
        // A null network handler means the client is not connected, as after the kick test;
        // joining again gives each test a connected Steve whatever order JUnit runs them in.
        if (host.client().method_1562() == null) host.join();
    }

    static String run(String line) {
        return run(host, line);
    }

    /** Runs the line in the host and gives back what was printed meanwhile. */
    static String run(ExampleHost host, String line) {
        return printed(() -> host.run(line));
    }

    /** What something printed may throw. */
    interface Action {
        void run() throws Exception;
    }

    /** Runs the action and gives back what it printed, on standard output and the log alike. */
    static String printed(Action action) {
        // The real streams are kept so the finally block can put them back even when the action
        // throws.
        PrintStream out = System.out, err = System.err;
        ByteArrayOutputStream captured = new ByteArrayOutputStream();
        // Both streams write to the same buffer with autoflush, so log lines and printed lines
        // keep the order they were written in.
        System.setOut(new PrintStream(captured, true));
        System.setErr(new PrintStream(captured, true));
        try {
            action.run();
        } catch (Exception e) {
            // Checked exceptions are wrapped so lambdas need not declare them; finally still
            // restores the streams first.
            throw new IllegalStateException(e);
        } finally {
            System.setOut(out);
            System.setErr(err);
        }
        // Echoed after the streams are restored, so the captured text still shows in the build
        // output.
        System.out.print(captured);
        return captured.toString();
    }

    @Test
    void chatClearEmptiesTheClientsChat() {
        // A line is added first so the assertion below can show the command removed it.
        host.client().field_1705.method_1743().addMessage(class_2561.method_43470("hello"));
        String printed = run("mp:chatclear");
        assertTrue(printed.contains("[chat] cleared"), printed);
        assertTrue(printed.contains("Cleared the chat of Steve"), printed);
        // Only the feedback is left: "hello" is gone, and the feedback was added after the clear.
        assertEquals(List.of("Cleared the chat of Steve"), host.client().field_1705.method_1743().messages().stream().map(class_2561::getString).toList());
    }

    @Test
    void kickDisconnectsSteveWithTheReason() {
        // The leading slash is accepted as well as the bare form the other tests use.
        String printed = run("/mp:kick Time to go");
        assertTrue(printed.contains("[disconnect] Steve: Time to go"), printed);
        // Both sides see the disconnect: the client has no handler and the server's player list is
        // empty. joined reconnects before the next test.
        assertNull(host.client().method_1562());
        assertTrue(host.server().method_3760().method_14571().isEmpty());
    }

    @Test
    void unknownCommandIsRefusedAndChangesNothing() {
        host.client().field_1705.method_1743().addMessage(class_2561.method_43470("kept"));
        // One letter short of mp:chatclear: a prefix does not match a command.
        String printed = run("mp:chatclea");
        assertTrue(printed.contains("Unknown command"), printed);
        assertFalse(printed.contains("[chat] cleared"), printed);
        assertTrue(host.client().field_1705.method_1743().messages().stream().anyMatch(m -> m.getString().equals("kept")));
    }

    @Test
    void aFailingLineIsPrintedAndTheHostGoesOn() {
        // main reads its lines from standard input; "x" is no number, so the first line throws,
        // and the second must still be run.
        System.setIn(new ByteArrayInputStream("#scroll x\nmp:chatclear\n".getBytes()));
        String printed = printed(() -> ExampleHost.main(new String[] {"pack"}));
        assertTrue(printed.contains("[host] #scroll x failed: java.lang.NumberFormatException"), printed);
        assertTrue(printed.contains("Cleared the chat of Steve"), printed);
    }
}
