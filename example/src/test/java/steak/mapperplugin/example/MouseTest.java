package steak.mapperplugin.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_312;
import net.minecraft.class_332;
import net.minecraft.class_9779;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import steak.mapperplugin.Packet.Server.MousePayload;

/** mp:mouse: the client's cursor and icon, and click events that the server runs. */
class MouseTest {
    static ExampleHost host;

    @BeforeAll
    static void start() throws Exception {
        host = new ExampleHost(List.of(Path.of("pack")), Files.createTempDirectory("game"));
    }


    static String run(String line) {
        return HostTest.printed(() -> host.run(line));
    }

    /** One HUD frame, as the game's HUD ends it with Fabric's callback. */
    static String frame() {
        class_9779 tickCounter = new class_9779() {
            public float method_60636() { return 1.0F; }
            public float getTickDelta(boolean ignoreFreeze) { return 1.0F; }
        };
        return HostTest.printed(() -> HudRenderCallback.EVENT.invoker().onHudRender(new class_332(host.client()), tickCounter));
    }

    @Test
    void cursorAndIconChangeOnTheClient() {
        class_312 mouse = host.client().field_1729;
        assertTrue(run("mp:mouse cursor unlock").contains("[mouse] cursor unlocked"));
        assertFalse(mouse.method_1613());
        host.run("#wait 2");
        assertFalse(mouse.method_1613(), "unlocked stays unlocked");
        assertTrue(run("mp:mouse icon set minecraft:textures/item/apple.png 2 2 1.5").contains("Set the cursor icon of Steve"));
        // At the centred cursor (213, 120 of the scaled window), moved by the offset, 16 x 1.5 wide.
        assertTrue(frame().contains("[draw] texture minecraft:textures/item/apple.png (215, 122) 24x24"));
        assertTrue(run("mp:mouse cursor lock").contains("[mouse] cursor locked"));
        assertTrue(mouse.method_1613());
        assertEquals("", frame(), "no icon while the cursor is captured");
        run("mp:mouse cursor default");
        assertTrue(mouse.method_1613(), "the game captures the cursor in the world");
        run("mp:mouse cursor unlock");
        run("mp:mouse icon reset");
        assertEquals("", frame());
        run("mp:mouse cursor default");
    }

    @Test
    void aClickRunsTheEventsCommandOnTheServer() {
        assertTrue(run("mp:mouse event middle_click run nosuchcommand").contains("Unknown command"));
        assertFalse(run("#click middle").contains("[chat]"));
        // The first particles come from a click: ParticleUtil registers a tick listener during the tick.
        run("mp:mouse event middle_click at pos run mp:particle minecraft:flame lines 0 0 0 0 0 0 0 1 0 ~ ~ ~");
        assertTrue(run("#click middle").contains("[particle] minecraft:flame"));
        run("mp:mouse event left_click run mp:chatclear");
        assertTrue(run("#click left").contains("Cleared the chat of Steve"));
        // A zombie three blocks in front of Steve on the server, which the client's world lists too.
        class_1308 zombie = zombie(host.server().method_30002());
        run("mp:mouse event right_click as target run mp:rotate @s 90 0");
        assertTrue(run("#click right").contains("Rotated Zombie"));
        assertEquals(90.0F, zombie.method_36454());
        assertEquals(0.0F, host.player().method_36454());
        // Steve turns west, where nothing is: the source faces the point the ray ends at.
        host.client().field_1724.method_36456(90.0F);
        run("mp:mouse event right_click facing pos run mp:rotate @s ~ ~");
        assertTrue(run("#click right").contains("Rotated Steve"));
        assertEquals(90.0F, host.player().method_36454(), 0.01F);
        // A new join forgets the events.
        run("#rejoin");
        assertFalse(run("#click left").contains("Cleared"));
    }

    @Test
    void onlyAnEventTheServerHandedRunsAboveThePlayersRights() {
        run("mp:mouse event left_click run mp:chatclear");
        host.player().permissionLevel = 0;
        try {
            assertTrue(run("#click left").contains("Cleared the chat of Steve"), "an operator's event runs for any player");
            host.player().permissionLevel = 2;
            run("mp:mouse event left_click run mp:perspective first_person");
            host.player().permissionLevel = 0;
            // A command the server no longer hands runs as if the player typed it.
            String printed = HostTest.printed(() -> ClientPlayNetworking.send(new MousePayload.EventFromClient(-1, class_243.field_1353, 0, "mp:chatclear")));
            assertFalse(printed.contains("Cleared the chat"), printed);
        } finally {
            host.player().permissionLevel = 2;
        }
    }

    @Test
    void anEventsTargetIsFoundInThePlayersOwnWorld() {
        class_3218 overworld = host.player().method_51469(), nether = new class_3218(host.server());
        overworld.removeEntity(host.player());
        nether.addEntity(host.player());
        try {
            class_1308 zombie = zombie(nether);
            run("mp:mouse event right_click as target run mp:rotate @s 90 0");
            // The client sends the zombie it clicked, as the click does.
            String printed = HostTest.printed(() -> ClientPlayNetworking.send(new MousePayload.EventFromClient(zombie.method_5628(), zombie.method_19538(), 1, "mp:rotate @s 90 0")));
            assertTrue(printed.contains("Rotated Zombie"), printed);
        } finally {
            nether.removeEntity(host.player());
            overworld.addEntity(host.player());
        }
    }

    static class_1308 zombie(class_1937 world) {
        class_1308 zombie = new class_1308(class_1299.ZOMBIE, world);
        zombie.setPosition(0, 0, 3);
        world.spawnEntity(zombie);
        return zombie;
    }
}
