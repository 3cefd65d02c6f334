/*
 * Tests mp:input on one shared host. Once at start, the input manager's permissions and cooldowns
 * are set up with the client's options, as the client mixins would do. heldBack presses one key
 * binding, runs one tick of permission and cooldown handling, and reports whether the press was
 * cancelled. Each heldBack call therefore counts as one input tick for the cooldowns. The tests
 * cover withholding keys by permission group, cooldowns after each use, inputs forced by operate,
 * and how rejoining resets all of it.
 */
package steak.mapperplugin.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.class_304;
import net.minecraft.class_315;
import net.minecraft.class_744;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import steak.mapperplugin.ArgumentType.EnumType.InputPermissionArgumentType.Enum;
import steak.mapperplugin.Utils.InputManager;

/**
 * mp:input. What MinecraftClientMixin and KeyboardInputMixin would call (init, handleInputEvents,
 * handleCooldownEvents, Operate.tick) is called here as they call it.
 */
class InputTest {
    static ExampleHost host;
    static class_315 options;

    @BeforeAll
    static void start() throws Exception {
        host = new ExampleHost(List.of(Path.of("pack")), Files.createTempDirectory("game"));
        options = host.client().field_1690;
        // Both managers need the options' key bindings before the first handling tick. This
        // happens once, since the host and its options are shared by every test.
        InputManager.Permissions.init(options);
        InputManager.Cooldowns.init(options);
    }

    @BeforeEach
    void joined() {
        if (host.client().method_1562() == null) host.join();
    }

    static String run(String line) {
        return HostTest.run(host, line);
    }

    /** Presses the key for one tick of handleInputEvents; true when it was held back. */
    static boolean heldBack(class_304 key) {
        // The key is pressed, both handlers run, the state is read, and the key is released so the
        // next call starts unpressed.
        key.method_23481(true);
        InputManager.Permissions.handleInputEvents();
        InputManager.Cooldowns.handleCooldownEvents();
        // A key that is no longer pressed after handling was cancelled by a handler.
        boolean held = !key.method_1434();
        key.method_23481(false);
        return held;
    }

    @Test
    void permissionGroupWithholdsEachOfItsKeysAndAllRestores() {
        assertTrue(run("mp:input permission movement false").contains("Set the input permission movement of Steve to false"));
        // The movement group covers these seven keys. Horizontal rotation is outside it and stays
        // allowed, as the next line checks.
        for (Enum value : List.of(Enum.MOVE_FORWARD, Enum.MOVE_BACKWARD, Enum.MOVE_LEFT, Enum.MOVE_RIGHT, Enum.JUMP, Enum.SNEAK, Enum.SPRINT))
            assertFalse(InputManager.Permissions.getPermission(value), value.name());
        assertTrue(InputManager.Permissions.getPermission(Enum.ROTATION_HORIZONTAL));
        // The forward key is withheld, while attack, outside the group, goes through.
        assertTrue(heldBack(options.field_1894));
        assertFalse(heldBack(options.field_1886));

        run("mp:input permission all true");
        // "all true" restores every basic child of ALL, not just the movement keys.
        assertTrue(Enum.ALL.getBasicChild().stream().allMatch(InputManager.Permissions::getPermission));
        assertFalse(heldBack(options.field_1894));
    }

    @Test
    void cooldownHoldsTheInputBackAfterEachUse() {
        assertTrue(run("mp:input cooldown attack 20").contains("Set the attack cooldown of Steve to 20 ticks"));
        // The first attack goes through and starts the 20-tick cooldown. Each of the next 20
        // presses is withheld, and the 21st passes. Jump has its own cooldown and stays free.
        assertFalse(heldBack(options.field_1886));
        for (int i = 0; i < 20; i++) assertTrue(heldBack(options.field_1886), "tick " + i);
        assertFalse(heldBack(options.field_1886));
        assertFalse(heldBack(options.field_1903));

        // A cooldown of 0 removes it, so two attacks in a row both pass.
        run("mp:input cooldown all 0");
        assertFalse(heldBack(options.field_1886));
        assertFalse(heldBack(options.field_1886));

        run("mp:input cooldown all 3");
        // With 3 ticks, one jump passes and the next is withheld. The cooldown is set back to 0 so
        // other tests start free.
        assertFalse(heldBack(options.field_1903));
        assertTrue(heldBack(options.field_1903));
        run("mp:input cooldown all 0");
    }

    @Test
    void operateJumpsAndLaysAMoveOnOneInputTick() {
        assertTrue(run("mp:input operate jump").contains("[jump] Steve"));
        assertEquals(0.42, host.client().field_1724.getVelocity().field_1351, 1e-9);

        run("mp:input operate move_forward");
        class_744 input = host.client().field_1724.field_3913;
        // The order here is the mixin's: input.tick first, then Operate.tick. The forced
        // move_forward sets the forward value to 1 for one tick only, and on the next tick it is
        // back to 0.
        input.tick(false, 0.3F);
        InputManager.Operate.tick();
        assertEquals(1.0F, input.field_3905);
        input.tick(false, 0.3F);
        InputManager.Operate.tick();
        assertEquals(0.0F, input.field_3905);

        run("mp:input operate attack");
        // operate attack leaves the attack key pressed until the next Operate.tick releases it.
        assertTrue(options.field_1886.method_1434());
        InputManager.Operate.tick();
        assertFalse(options.field_1886.method_1434());
    }

    @Test
    void unknownNamesAreRefusedAndLeavingRestoresEverything() {
        String printed = run("mp:input permission flying false");
        assertTrue(printed.contains("Invalid value \"flying\""), printed);
        // An unknown input name gives no "Set the" feedback, and permissions stay all granted.
        assertFalse(run("mp:input cooldown fly 3").contains("Set the"));
        assertTrue(InputManager.Permissions.getPermission(Enum.ALL));

        run("mp:input permission all false");
        run("mp:input cooldown jump 20");
        run("mp:input operate attack");
        // Rejoining after every restriction lifts them all. The permissions are back, attack is
        // released, and the 20-tick jump cooldown is gone, so two jumps in a row both pass.
        run("#rejoin");
        assertTrue(InputManager.Permissions.getPermission(Enum.ALL));
        assertFalse(options.field_1886.method_1434());
        assertFalse(heldBack(options.field_1903));
        assertFalse(heldBack(options.field_1903));
    }
}
