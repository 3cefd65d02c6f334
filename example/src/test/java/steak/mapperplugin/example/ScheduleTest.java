/*
 * Drives mp:schedule, the server's timer, block parsing and the item event components through one
 * shared ExampleHost. The timer is read once; tests record its size first and remove their entries
 * by name afterwards, so the queue does not carry entries between tests. MixedSource stands in for
 * the command source that the mixin would build, which lets entries be made and run directly. The
 * serializer test and the direct loop call avoid the command path, while the other tests go
 * through commands or a function file.
 */
package steak.mapperplugin.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedList;
import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2158;
import net.minecraft.class_2165;
import net.minecraft.class_2168;
import net.minecraft.class_233;
import net.minecraft.class_236;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import steak.mapperplugin.Command.MutableServerCommandSource;
import steak.mapperplugin.CommandBlock.CommandBlockEntry;
import steak.mapperplugin.CommandBlock.StringCommandBlockReader;
import steak.mapperplugin.DataComponent.AttackEventComponent;
import steak.mapperplugin.DataComponent.UseEventComponent;
import steak.mapperplugin.GlobalRegistry;

/** mp:schedule, the timer and its serializer, { } blocks in function files and the item events. */
class ScheduleTest {
    static ExampleHost host;
    static class_236<MinecraftServer> timer;

    @BeforeAll
    static void start() throws Exception {
        host = new ExampleHost(List.of(Path.of("pack")), Files.createTempDirectory("game"));
        // This is the timer the saved world properties hold; entries added by commands land here.
        timer = host.server().method_27728().method_27859().method_143();
    }

    static String run(String line) {
        return HostTest.printed(() -> host.run(line));
    }


    /** Steve's source as ServerCommandSourceMixin makes it: a MutableServerCommandSource. */
    static class MixedSource extends class_2168 implements MutableServerCommandSource {
        MixedSource(class_3222 p) {
            // Copies the player's own source values, with the permission level fixed at 2.
            super(p, p.method_5671().method_9222(), p.method_5671().method_9210(), p.method_51469(), 2, p.method_5671().method_9214(),
                    p.method_5671().method_9223(), p.method_5682(), p);
        }
        /**
         * withServer returns the same source, the level is fixed at 2 and output goes to the
         * player, enough for an entry to run.
         */
        public class_2168 mapperPlugin$withServer(MinecraftServer server) { return this; }
        public int mapperPlugin$getPermissionLevel() { return 2; }
        public class_2165 mapperplugin$getCommandOutput() { return host.player(); }
    }

    static CommandBlockEntry entry(CommandBlockEntry.ScheduleType type, String id, long delay, String... commands) {
        // The commands are wrapped in a LinkedList so the entry gets a mutable list rather than
        // the immutable List.of.
        return new CommandBlockEntry(new MixedSource(host.player()), new LinkedList<>(List.of(commands)), type, id, delay);
    }

    @Test
    void appendGivesFeedbackAndRunsTheEntryWhenDue() {
        int queued = timer.size();
        assertTrue(run("mp:schedule greet append 40 {mp:chatclear; mp:perspective first_person}").contains("Scheduled mapperplugin:greet in 40 ticks"));
        assertEquals(queued + 1, timer.size());
        // Nothing runs at tick 39; one more tick reaches the 40-tick delay.
        assertFalse(run("#wait 39").contains("[timer]"));
        // Running it casts the source to MutableServerCommandSource, which only the mixin adds.
        String printed = run("#wait 1");
        assertTrue(printed.contains("[timer] runs mapperplugin:greet"), printed);
        assertTrue(printed.contains("MutableServerCommandSource"), printed);
        // An append entry is gone after it runs, so the queue is back to its earlier size.
        assertEquals(queued, timer.size());
    }

    @Test
    void badSchedulesAreRefusedAndQueueNothing() {
        int queued = timer.size();
        // Each refusal prints its reason, and the size check below proves that none of them queued
        // anything.
        assertTrue(run("mp:schedule tick loop 0 {mp:chatclear}").contains("A loop needs a time greater than 0"));
        assertTrue(run("mp:schedule x append 10 {mp:chatclear;;mp:kick}").contains("Empty command"));
        assertTrue(run("mp:schedule x append 10 {nosuch}").contains("Unknown command"));
        assertTrue(run("mp:schedule x append 10 {mp:chatclear").contains("Unclosed brackets"));
        assertEquals(queued, timer.size());
    }

    @Test
    void replaceAndLoopDropEarlierEntriesOfTheName() {
        int queued = timer.size();
        run("mp:schedule r append 100 {mp:chatclear}");
        run("mp:schedule r append 100 {mp:chatclear}");
        run("mp:schedule other append 100 {mp:chatclear}");
        // Two r entries and one other give +3. replace drops both r entries and adds one, leaving
        // +2. loop does the same, still +2.
        assertEquals(queued + 3, timer.size());
        run("mp:schedule r replace 100 {mp:chatclear}");
        assertEquals(queued + 2, timer.size());
        run("mp:schedule r loop 100 {mp:chatclear}");
        assertEquals(queued + 2, timer.size());
        // Clears the test's names so that later size counts start clean.
        timer.method_22593("mapperplugin:r");
        timer.method_22593("mapperplugin:other");
    }

    @Test
    void aDueLoopRequeuesItselfAndRunsItsCommands() {
        CommandBlockEntry loop = entry(CommandBlockEntry.ScheduleType.LOOP, "mapperplugin:l", 5, "mp:chatclear");
        int queued = timer.size();
        // Called directly with time 0; a LOOP entry runs its commands and puts itself back, so the
        // queue grows by one.
        String printed = HostTest.printed(() -> loop.method_974(host.server(), timer, 0));
        assertTrue(printed.contains("[chat] cleared"), printed);
        assertEquals(queued + 1, timer.size());
        timer.method_22593("mapperplugin:l");
    }

    @Test
    void blocksSplitOnOuterSemicolonsOnly() throws CommandSyntaxException {
        // Semicolons inside the nested braces stay in its command, and the trailing semicolon
        // before the closing brace adds no empty entry. Parsing stops right after the outer brace.
        StringReader reader = new StringReader("{mp:chatclear; mp:schedule in append 1 {mp:chatclear; mp:chatclear};} rest");
        CommandBlockEntry parsed = StringCommandBlockReader.parse(reader);
        assertEquals(List.of("mp:chatclear", "mp:schedule in append 1 {mp:chatclear; mp:chatclear}"), parsed.commandList());
        assertEquals(" rest", reader.getRemaining());
        assertTrue(StringCommandBlockReader.parse(new StringReader("{}")).commandList().isEmpty());
        // An unbalanced inner brace throws, as does a block without its opening brace below.
        assertThrows(CommandSyntaxException.class, () -> StringCommandBlockReader.parse(new StringReader("{mp:chatclear; {mp:chatclear}")));
        assertThrows(CommandSyntaxException.class, () -> StringCommandBlockReader.parse(new StringReader("mp:chatclear}")));
    }

    @Test
    void anEntrySavedWithTheTimerReadsBack() {
        timer.method_985("mapperplugin:saved", 1234, entry(CommandBlockEntry.ScheduleType.LOOP, "mapperplugin:saved", 20, "mp:chatclear", "mp:perspective first_person"));
        // Assumes the entry just added is the last one toNbt writes.
        class_2487 saved = (class_2487) timer.toNbt().getLast();
        timer.method_22593("mapperplugin:saved");
        // Reads back through the timer serializer's Callback compound, as loading a saved world
        // would.
        CommandBlockEntry back = (CommandBlockEntry) class_233.field_1306.deserialize(saved.method_10562("Callback"));
        assertEquals(List.of("mp:chatclear", "mp:perspective first_person"), back.commandList());
        assertEquals(CommandBlockEntry.ScheduleType.LOOP, back.type());
        assertEquals("mapperplugin:saved", back.identifier());
        assertEquals(20, back.delay());
        class_2168 source = back.serverCommandSource();
        assertEquals(host.player().method_5671().method_9222(), source.method_9222());
        assertEquals("Steve", source.method_9214());
        // Level 2 survives the round trip: it passes at 2 and fails at 3.
        assertTrue(source.method_9259(2));
        assertFalse(source.method_9259(3));
        // The serializer was built before the server started, so no world, entity or server comes back.
        assertNull(source.method_9228());
        assertNull(source.method_9211());
    }

    @Test
    void functionFileBlocksJoinIntoOneCommand() throws Exception {
        // What FunctionLoaderMixin does to the lines the function loader reads.
        List<String> lines = StringCommandBlockReader.resolveBlockLines(Files.readAllLines(Path.of("pack/data/example/function/greet.mcfunction")));
        // Each line inside an open block gets a trailing backslash, so the loader joins it with
        // the next. The outermost closing brace ends the block; in the second example d, after it,
        // is left as is.
        assertEquals(List.of("mp:schedule greet append 40 {\\", "mp:chatclear;\\", "mp:perspective first_person\\", "}"), lines.subList(1, 5));
        assertEquals(List.of("a {\\", "b {\\", "c}\\", "}", "d"), StringCommandBlockReader.resolveBlockLines(List.of("a {", "b {", "c}", "}", "d")));
        // Executing the function built from the joined lines runs the whole schedule line as one
        // command.
        class_2158 function = class_2158.create(class_2960.method_60654("example:greet"), lines);
        int queued = timer.size();
        String printed = HostTest.printed(() -> host.server().method_3740().method_12904(function, host.player().method_5671()));
        assertTrue(printed.contains("Scheduled mapperplugin:greet in 40 ticks"), printed);
        assertEquals(queued + 1, timer.size());
        timer.method_22593("mapperplugin:greet");
    }

    @Test
    void itemEventsRunTheirFunctionForThePlayer() {
        class_3222 steve = host.player();
        class_1799 sword = new class_1799(class_1802.field_8204);
        sword.method_57379(GlobalRegistry.ATTACK_EVENT_COMPONENT, new AttackEventComponent("example:clear"));
        sword.method_57379(GlobalRegistry.USE_EVENT_COMPONENT, new UseEventComponent("example:clear", false));
        // What ServerPlayerEntityMixin and ItemStackMixin call.
        assertTrue(HostTest.printed(() -> sword.method_57824(GlobalRegistry.ATTACK_EVENT_COMPONENT).onAttack(steve)).contains("[chat] cleared"));
        // With this use component, field_5808 runs nothing, while field_5810 runs the function.
        assertFalse(HostTest.printed(() -> sword.method_57824(GlobalRegistry.USE_EVENT_COMPONENT).onUse(steve, class_1268.field_5808)).contains("[chat] cleared"));
        assertTrue(HostTest.printed(() -> sword.method_57824(GlobalRegistry.USE_EVENT_COMPONENT).onUse(steve, class_1268.field_5810)).contains("[chat] cleared"));
        // A function id with no function behind it runs nothing and prints nothing to chat.
        assertFalse(HostTest.printed(() -> new AttackEventComponent("example:none").onAttack(steve)).contains("[chat]"));
    }
}
