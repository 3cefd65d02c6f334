/*
 * Looks up, by name or id, what the mod registered in the game's registries once one shared
 * ExampleHost has started, and compares the results with the GlobalRegistry constants. id builds
 * ids in the mapperplugin namespace. The tests only read, so they can run in any order.
 */
package steak.mapperplugin.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.class_1320;
import net.minecraft.class_1329;
import net.minecraft.class_1928;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import steak.mapperplugin.GlobalRegistry;

/** After the mod starts, its game rules, attribute, particle type and item components are registered under their ids. */
class RegistrationsTest {
    static ExampleHost host;

    @BeforeAll
    static void start() throws Exception {
        host = new ExampleHost(List.of(Path.of("pack")), Files.createTempDirectory("game"));
    }

    static class_2960 id(String path) {
        return class_2960.method_60655("mapperplugin", path);
    }

    @Test
    void gameRulesAreRegisteredAndTrueInTheWorld() {
        for (String name : List.of("mobDamageInvulnerable", "playerDamageInvulnerable")) {
            // Rule keys are matched by name, and orElse(null) lets assertNotNull report which name
            // is absent.
            class_1928.class_4313<?> key = class_1928.ruleTypes().keySet().stream().filter(k -> k.getName().equals(name)).findFirst().orElse(null);
            assertNotNull(key, name);
        }
        // The rules are read from the player's world, so this checks the values in a running
        // world, not just that the rules exist.
        class_1928 rules = host.player().method_37908().method_8450();
        assertTrue(rules.method_8355(GlobalRegistry.MOBS_NO_DAMAGE_INVULNERABLE));
        assertTrue(rules.method_8355(GlobalRegistry.PLAYERS_NO_DAMAGE_INVULNERABLE));
    }

    @Test
    void multiJumpAttributeIsOneWithinOneToSix() {
        class_1320 attribute = class_7923.field_41190.get(id("player.multi_jump"));
        // assertSame requires the very instance the constant holds, not an equal one.
        assertSame(GlobalRegistry.PLAYERS_MULTI_JUMP.comp_349(), attribute);
        // The cast throws ClassCastException if the attribute is not a class_1329, which carries
        // the default and the bounds.
        class_1329 clamped = (class_1329) attribute;
        assertEquals(1.0, clamped.getDefaultValue());
        assertEquals(1.0, clamped.getMinValue());
        assertEquals(6.0, clamped.getMaxValue());
    }

    @Test
    void particleTypeAndItemComponentsAreFoundById() {
        // Each id is looked up in its own registry, one for particle types and another for the two
        // item components.
        assertSame(GlobalRegistry.ABSTRACT_CUSTOM_PARTICLE, class_7923.field_41180.get(id("abstract_custom_particle")));
        assertSame(GlobalRegistry.ATTACK_EVENT_COMPONENT, class_7923.field_49658.get(id("attack_event")));
        assertSame(GlobalRegistry.USE_EVENT_COMPONENT, class_7923.field_49658.get(id("use_event")));
    }
}
