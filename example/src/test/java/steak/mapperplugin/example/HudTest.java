/*
 * Starts a host over the example pack plus a temporary pack holding two extra HUD files: one with
 * no name, which must be refused at load, and one that draws the item in the head slot. The start
 * log is captured so that refusal can be checked later. Before each test the HUDs are cleared and
 * the static counters, score holders and scores are reset, since that state outlives a test. run
 * ticks once after each line so the client draws a frame and prints its "[hud]" lines. The later
 * tests call LayerDraw, FramePlayer and JsonTextRecorder directly on JSON to check parsing,
 * keyframe blending and text variables without the host.
 */
package steak.mapperplugin.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1068;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2522;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import steak.mapperplugin.GlobalRegistry;
import steak.mapperplugin.Hud.FramePlayer;
import steak.mapperplugin.Hud.LayerDraw;
import steak.mapperplugin.Hud.Part.JsonTextRecorder;
import steak.mapperplugin.Hud.Part.PartContext;
import steak.mapperplugin.Hud.Part.PartTypes;
import steak.mapperplugin.Hud.ScoreboardManager;
import steak.mapperplugin.Hud.TextureResource;
import steak.mapperplugin.Manager.HudManager;
import steak.mapperplugin.Packet.Server.PrivateScorePayload;
import steak.mapperplugin.Utils.HudUtil;

/** mp:hud shows the pack's HUD files on Steve's client, drawn on each frame. */
class HudTest {
    static ExampleHost host;
    static String startLog;

    @BeforeAll
    static void start() throws Exception {
        Path extra = Files.createTempDirectory("pack");
        Files.createDirectories(extra.resolve("data/mapperplugin/hud"));
        // There is no name field, so loading this file must fail and leave its id out of the HUD
        // manager.
        Files.writeString(extra.resolve("data/mapperplugin/hud/nameless.json"), "{\"version\": \"1\", \"component\": []}");
        // Its one component shows the stack in the slot named armor.head, so what it draws depends
        // on Steve's inventory.
        Files.writeString(extra.resolve("data/mapperplugin/hud/helmet.json"), "{\"name\": \"Helmet\", \"version\": \"1\", \"keyframes\": {\"1\": {\"pos\": [0, 0], \"scale\": 1, \"opacity\": 1}}, \"component\": [{\"type\": \"item\", \"value\": {\"item\": \"armor.head\"}}]}");
        // Everything printed while the host starts is kept for the refusal check in
        // unknownOrNamelessHudIsRefused.
        startLog = HostTest.printed(() -> host = new ExampleHost(List.of(Path.of("pack"), extra), Files.createTempDirectory("game")));
    }

    @BeforeEach
    void noHud() {
        // The command clears the HUDs. The maps are then emptied directly, because mp:hud clear
        // leaves a count of 0 for Steve, and one test expects no entry at all.
        run("mp:hud clear");
        HudManager.addedCount.clear();
        HudManager.scoreHolders.clear();
        ScoreboardManager.getInstance().reset();
    }

    /** Runs the lines, each followed by one tick, and gives back what was printed meanwhile. */
    static String run(String... lines) {
        return HostTest.printed(() -> {
            for (String line : lines) {
                host.run(line);
                // The tick after each line lets the client handle the packet and draw a frame,
                // which is when "[hud]" lines are printed.
                host.tick(1);
            }
        });
    }

    static String skinOf(String name) {
        // An offline player's UUID is the name-based UUID of "OfflinePlayer:" plus the name. The
        // default skin for that UUID is the texture the head is expected to show.
        UUID uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        return class_1068.getSkinTextures(uuid).comp_1626().toString();
    }

    @Test
    void addDrawsTheHeadThenTheItemOneLineEach() {
        String printed = run("mp:hud add mapperplugin:status");
        assertTrue(printed.contains("Added the HUD mapperplugin:status for Steve"), printed);
        assertTrue(printed.contains("[hud] texture "), printed);
        assertTrue(printed.contains("[hud] item 1 minecraft:diamond (12, 4), item-overlay "), printed);
        // Exactly two draw lines: the head texture and the item with its overlay.
        assertEquals(2, printed.lines().filter(l -> l.startsWith("[hud]")).count(), printed);
        // Frames that have not changed print nothing, so three idle ticks stay silent.
        assertFalse(run("#wait 3").contains("[hud]"), "an unchanged frame prints nothing");
        // Slot 39 of the player inventory is the head armour slot. A filled map placed there is
        // what the helmet HUD should then show.
        host.client().field_1724.method_31548().setStack(39, new class_1799(class_1802.field_8204));
        assertTrue(run("mp:hud add mapperplugin:helmet").contains("[hud] item 1 minecraft:filled_map"), "a slot name shows that slot's stack");
    }

    @Test
    void sendChangesTheHeadsPlayer() {
        run("mp:hud add mapperplugin:status");
        String printed = run("mp:hud send mapperplugin:status {player:\"Alex\"}");
        // The new player's skin is looked up on the common pool. Waiting for the pool to go quiet
        // before the next tick lets the changed texture be drawn.
        ForkJoinPool.commonPool().awaitQuiescence(5, TimeUnit.SECONDS); // the profile lookup
        printed += run("#wait 1");
        assertTrue(printed.contains("[hud] texture " + skinOf("Alex")), printed);
        // An id with no added HUD changes nothing, so nothing is redrawn.
        assertFalse(run("mp:hud send mapperplugin:nosuch {player:\"Steve\"}").contains("[hud]"));
    }

    @Test
    void privateScoresFeedTheItemCount() {
        run("mp:hud add mapperplugin:status");
        // Sent from the server straight to Steve's client. As the second send shows, a true last
        // field clears the scores, after which gems reads 0.
        ServerPlayNetworking.send(host.player(), new PrivateScorePayload("gems", 7, false));
        assertTrue(run("#wait 1").contains("item-overlay 7 minecraft:diamond"));
        ServerPlayNetworking.send(host.player(), new PrivateScorePayload("", 0, true));
        assertEquals(0, LayerDraw.getScore("gems"));
    }

    @Test
    void clearRemovesTheHudsAndCountsThemDown() {
        // Two adds give a count of 2; clearing by id then takes it down by one, and the full clear
        // below takes it to 0.
        run("mp:hud add mapperplugin:status", "mp:hud add mapperplugin:status");
        assertEquals(2, HudManager.addedCount.get("Steve"));
        String printed = run("mp:hud clear mapperplugin:status");
        assertTrue(printed.contains("[hud] nothing drawn"), printed);
        assertTrue(HudUtil.layers.isEmpty());
        assertEquals(1, HudManager.addedCount.get("Steve"));
        assertNull(HudManager.scoreHolders.get("Steve"));
        run("mp:hud clear");
        assertEquals(0, HudManager.addedCount.get("Steve"));
        assertNull(HudManager.scoreHolders.get("Steve").method_15442(), "the mixin resets the private scores");
    }

    @Test
    void unknownOrNamelessHudIsRefused() {
        String printed = run("mp:hud add mapperplugin:nosuch");
        assertTrue(printed.contains("Unknown HUD mapperplugin:nosuch"), printed);
        assertTrue(HudUtil.layers.isEmpty());
        assertNull(HudManager.addedCount.get("Steve"));
        assertTrue(startLog.contains("failed to parse hud file mapperplugin:nameless"), startLog);
        assertFalse(GlobalRegistry.getInstance().getHudManager().getIdentifiers().contains(net.minecraft.class_2960.method_60655("mapperplugin", "nameless")));
    }

    @Test
    void componentsBecomePartsInSortOrderAndAnUnknownTypeFails() {
        // Three resources: a full one, one with only an id and one with only a path. Of the
        // components, the head has sort -1 and comes first. The item without a sort stays ahead of
        // the item with sort 2.
        JsonObject hud = JsonParser.parseString("""
                {"name": "a", "version": "1", "resource": [{"id": "bar", "path": "mapperplugin:bar", "width": 4, "height": 2, "offsetX": 0, "offsetY": 0}, {"id": "bar"}, {"path": "mapperplugin:bar"}],
                 "component": [{"type": "item", "value": {"item": "#selected"}},
                               {"type": "player_head", "sort": -1, "value": {"player": "Steve", "size": 16}},
                               {"type": "item", "sort": 2, "value": {"item": 0, "count": 5}}]}""").getAsJsonObject();
        LayerDraw layer = LayerDraw.create(hud);
        assertEquals(List.of(PartTypes.PLAYER_HEAD, PartTypes.ITEM, PartTypes.ITEM), layer.getParts().stream().map(PartContext::getType).toList());
        assertEquals(16, layer.getParts().getFirst().getSize().x());
        assertEquals("bar", layer.getTextureResources().getFirst().name());
        assertEquals(List.of("bar", "missing", "missing"), layer.getTextureResources().stream().map(TextureResource::name).toList(), "no path or no id: the missing texture");
        // Changing the first component's type to one that create does not accept makes the whole
        // HUD fail, rather than skipping that part.
        hud.getAsJsonArray("component").get(0).getAsJsonObject().addProperty("type", "text");
        assertThrows(IllegalArgumentException.class, () -> LayerDraw.create(hud));
    }

    static FramePlayer frames(String json) {
        // Gson with the FramePlayer serializer reads the keyframe object, whose keys are ticks and
        // whose optional "loop" flag sets looping.
        return new GsonBuilder().registerTypeAdapter(FramePlayer.class, new FramePlayer.Serializer()).create().fromJson(json, FramePlayer.class);
    }

    @Test
    void keyframesBlendAndHoldAndLoop() {
        // At tick 15 playback is a quarter of the way from the frame at 10 to the frame at 30. So
        // x = 10 + 0.25·20 = 15, y = 0 + 0.25·20 = 5 and opacity = 1 + 0.25·(0.5 − 1) = 0.875,
        // while scale holds at 1.
        FramePlayer player = frames("{\"10\": {\"pos\": [10, 0], \"scale\": 1, \"opacity\": 1}, \"30\": {\"pos\": [30, 20], \"opacity\": 0.5}}");
        player.estimateKeyFrame(10);
        player.estimateKeyFrame(15);
        assertEquals(15, player.getCurrentKeyFrame().getX());
        assertEquals(5, player.getCurrentKeyFrame().getY());
        assertEquals(1F, player.getCurrentKeyFrame().scale(), "a frame without scale holds the last one");
        assertEquals(0.875F, player.getCurrentKeyFrame().opacity());
        // Tick 40 is past the last frame at 30 with no loop, so the values computed at tick 15
        // stay.
        player.estimateKeyFrame(40);
        assertEquals(15, player.getCurrentKeyFrame().getX(), "past the end nothing changes");
        FramePlayer grow = frames("{\"10\": {\"scale\": 1}, \"20\": {\"pos\": [0, 0]}, \"30\": {\"scale\": 2, \"opacity\": 0.5}}");
        // Tick 25 is halfway from 20 to 30. Scale runs from the held 1 to 2, giving 1.5, and
        // opacity from 1 to 0.5, giving 0.75.
        grow.estimateKeyFrame(25);
        assertEquals(1.5F, grow.getCurrentKeyFrame().scale(), "a frame without scale blends on from the held one");
        assertEquals(0.75F, grow.getCurrentKeyFrame().opacity(), "opacity never set blends from 1, as it is drawn");

        FramePlayer loop = frames("{\"40\": {\"pos\": [40, 0]}, \"loop\": true}");
        // The loop repeats the 40-tick span, so tick 95 lands at 95 − 80 = 15, and x is 15 there.
        loop.estimateKeyFrame(95);
        assertEquals(15, loop.getCurrentKeyFrame().getX());
        FramePlayer single = frames("{\"loop\": false}");
        single.estimateKeyFrame(5);
        assertEquals(-1F, single.getCurrentKeyFrame().scale(), "one frame only: never played");
    }

    @Test
    void textVariablesFillFromNbtAndScores() {
        JsonTextRecorder recorder = JsonTextRecorder.create(JsonParser.parseString(
                "[{\"text\": \"$(who) \"}, {\"text\": \"has \", \"objective\": \"gems\"}]"), class_2522.parse("{who:\"@s\"}"));
        assertEquals("Steve has 0", recorder.getProcessedText().getString());
        ScoreboardManager.getInstance().setScore("gems", 4);
        // After gems is set to 4, new NBT naming Alex brings both changes into the text.
        recorder.updateText(class_2522.parse("{who:\"Alex\"}"));
        assertEquals("Alex has 4", recorder.getProcessedText().getString());
        recorder.updateText(class_2522.parse("{}"));
        assertEquals("Alex has 4", recorder.getProcessedText().getString(), "empty NBT keeps the values");
        // A single object works too: the text "Al" followed by the gems score 4 gives "Al4".
        assertEquals("Al4", JsonTextRecorder.create(JsonParser.parseString("{\"objective\": \"gems\", \"text\": \"Al\"}"), class_2522.parse("{}")).getProcessedText().getString());
    }
}
