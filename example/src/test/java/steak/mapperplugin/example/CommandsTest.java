/*
 * Types each mp command through the shared host, then checks the static state in the util and
 * command classes, the client's options and the server entities it changed. Before each test Steve
 * is joined again if needed and placed at the origin, still and level, so the expected positions
 * and directions in the assertions hold. Helpers find the world's zombie or pig by type id and
 * call the private fovEffectScale handler by reflection. Statics such as CameraUtil and the target
 * maps persist across tests, so tests reset what they set, mostly with the command's bare form.
 */
package steak.mapperplugin.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.authlib.GameProfile;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_4050;
import net.minecraft.class_5498;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import steak.mapperplugin.Command.Player;
import steak.mapperplugin.Command.Pose;
import steak.mapperplugin.Command.Target;
import steak.mapperplugin.Player.PlayerUtil;
import steak.mapperplugin.Utils.AimAssistUtil;
import steak.mapperplugin.Utils.CameraUtil;
import steak.mapperplugin.Utils.ShaderUtil;
import steak.mapperplugin.mixin.AbstractClientPlayerEntityMixin;

/** Camera, perspective, rotate, pose, motion, aimassist, sound, shader, target and player typed in the host. */
class CommandsTest {
    static ExampleHost host;

    @BeforeAll
    static void start() throws Exception {
        host = new ExampleHost(List.of(Path.of("pack")), Files.createTempDirectory("game"));
    }

    /** Steve stands still at the origin, looking south. */
    @BeforeEach
    void atOrigin() {
        // An earlier test can leave the client without a connection; joining again gives the test
        // a player.
        if (host.client().method_1562() == null) host.join();
        host.player().setPosition(0, 0, 0);
        host.player().method_18799(class_243.field_1353);
        host.player().method_36456(0);
        host.player().method_36457(0);
    }

    static String run(String line) {
        return HostTest.run(host, line);
    }

    static class_1308 mob(String type) {
        // Matches on the type id string, e.g. "minecraft:zombie", over the overworld's entities;
        // it throws if none is found.
        return (class_1308) host.server().method_30002().entities.stream().filter(e -> e.method_5864().toString().equals(type)).findFirst().orElseThrow();
    }

    /** What AbstractClientPlayerEntityMixin gives getFovMultiplier's lerp for the option's scale. */
    static float fovEffectScale(float option) throws Exception {
        // The handler is private, so it is called reflectively on an anonymous instance; the test
        // gets the scale without rendering a frame.
        Method handler = AbstractClientPlayerEntityMixin.class.getDeclaredMethod("fovEffectScale", float.class);
        handler.setAccessible(true);
        return (float) handler.invoke(new AbstractClientPlayerEntityMixin() { }, option);
    }

    @Test
    void cameraSetOptionsResetAndNormalizeReachCameraUtil() throws Exception {
        // The relative offset is stored as typed and printed with decimals, e.g. ~2 becomes
        // "~2.0".
        assertTrue(run("mp:camera set ~0 ~2 ~-4 0 30 true true true false false 1.5 linear").contains("Set the camera of Steve"));
        assertTrue(CameraUtil.cameraSetUse);
        assertEquals("~0.0 ~2.0 ~-4.0", CameraUtil.cameraVec3String);
        assertEquals(30f, CameraUtil.cameraPitch);
        assertFalse(CameraUtil.cameraEnableMoveYaw);
        // Setting the camera also switched the client to third person (back); the bare mp:camera
        // below switches it back to first person.
        assertEquals(class_5498.THIRD_PERSON_BACK, host.client().field_1690.method_31044());
        run("mp:camera option raycast 3");
        run("mp:camera option restrict 5 0 1 2 3 4");
        assertTrue(run("mp:camera option lock_rotation true false").contains("Locked the camera rotation of Steve"));
        run("mp:camera option zoom 2 0 linear");
        run("mp:camera option fov_effect_scale 0.5");
        assertEquals(3f, CameraUtil.cameraRayCastDistance);
        // The restrict start is checked only after all the options are in, to show that the later
        // options left it as the restrict line set it.
        assertEquals(new class_243(2.5, 0, 1.5), CameraUtil.cameraRestrictStart);
        assertFalse(CameraUtil.playerAllowYawState);
        assertTrue(CameraUtil.playerAllowPitchState);
        assertTrue(run("mp:camera option offset 1 2 -3").contains("Set the camera offset of Steve"));
        assertEquals(new class_243(1, 2, -3), CameraUtil.cameraOffset);
        // A zoom factor of 2 halves the FOV: the end FOV is the start FOV divided by 2.
        assertEquals(CameraUtil.cameraZoomStartFov / 2, CameraUtil.cameraZoomEndFov, 1e-6);
        assertEquals(0.5f, CameraUtil.cameraFovEffectScale);
        // With the scale option at 0.5, an input of 1 comes back as 0.5; after the reset below,
        // the same input returns 1.
        assertEquals(0.5f, fovEffectScale(1f));
        // raycast with no distance turns ray casting off.
        run("mp:camera option raycast");
        assertFalse(CameraUtil.cameraRayCastState);
        // The bare command undoes set, restrict, zoom, the yaw lock and the FOV scale together.
        run("mp:camera");
        assertFalse(CameraUtil.cameraSetUse || CameraUtil.cameraRestrictState || CameraUtil.cameraZoomState);
        assertTrue(CameraUtil.playerAllowYawState);
        assertNull(CameraUtil.cameraFovEffectScale);
        assertEquals(1f, fovEffectScale(1f));
        assertEquals(class_5498.FIRST_PERSON, host.client().field_1690.method_31044());
        // Normalizing 450 gives 90: 450 - 360.
        host.client().field_1724.method_36456(450);
        run("mp:camera normalize");
        assertEquals(90f, host.client().field_1724.method_36454());
    }

    @Test
    void perspectiveChangesTheClientsOption() {
        run("mp:perspective third_person_front");
        assertEquals(class_5498.THIRD_PERSON_FRONT, host.client().field_1690.method_31044());
        // Puts first person back so later tests see the usual perspective.
        run("mp:perspective first_person");
    }

    @Test
    void rotateTurnsTheClientPlayerThroughTheLookPacketAndAMobOnTheServer() {
        // The client player takes the new yaw and pitch, the server player takes the yaw, and one
        // tick later the camera prints it.
        run("mp:rotate @s 90 10");
        assertEquals(90f, host.client().field_1724.method_36454());
        assertEquals(10f, host.client().field_1724.method_36455());
        assertEquals(90f, host.player().method_36454());
        assertTrue(run("#wait 1").contains("[camera] yaw 90.0 pitch 10.0"));
        class_1308 zombie = mob("minecraft:zombie");
        // With the zombie at x=4 facing x=9 it looks along +x, which is yaw -90 in the game's
        // convention where yaw 0 faces south.
        zombie.setPosition(4, 0, 0);
        assertTrue(run("mp:rotate @e[type=minecraft:zombie] facing ~5 ~ ~").contains("Rotated Zombie"));
        assertEquals(-90f, zombie.method_36454(), 1e-4);
    }

    @Test
    void poseFillsAndResetEmptiesThePoseMap() {
        // The pose is stored under Steve's UUID, and the bare command empties the whole map.
        run("mp:pose swimming");
        assertEquals(class_4050.SWIMMING, Pose.playerPoseMap.get(host.player().method_5667()));
        run("mp:pose");
        assertTrue(Pose.playerPoseMap.isEmpty());
    }

    @Test
    void motionSetsAndAppendsVelocityLocallyToTheLook() {
        run("mp:motion set 0 1 0");
        assertEquals(new class_243(0, 1, 0), host.player().getVelocity());
        // Appending keeps the earlier vertical 1 and adds 1 along x, resolved from Steve's look
        // south; the flag set on the server player is checked as well.
        run("mp:motion append 1 0 0 true");
        class_243 velocity = host.player().getVelocity();
        assertEquals(1, velocity.field_1352, 1e-6);
        assertEquals(1, velocity.field_1351, 1e-6);
        assertEquals(0, velocity.field_1350, 1e-6);
        assertTrue(host.player().field_6037);
        // Looking 30 degrees up, forward also pushes up; without ConsiderAxisY the typed vecY is the vertical motion.
        host.player().method_36457(-30.0F);
        run("mp:motion set 0 0 1 true true");
        assertEquals(0.5, host.player().getVelocity().field_1351, 1e-6);
        run("mp:motion set 0 0 1 true false");
        assertEquals(0, host.player().getVelocity().field_1351, 1e-6);
        // Level pitch is restored for the tests that follow.
        host.player().method_36457(0.0F);
    }

    @Test
    void aimAssistFindsAMobInSightAndTheBareCommandResets() {
        // The zombie is added to the client world 3 blocks south of Steve, straight ahead of his
        // level look, so it is in sight.
        class_1308 zombie = new class_1308(class_1299.ZOMBIE, host.client().field_1687);
        zombie.setPosition(0, 0, 3);
        host.client().field_1687.addEntity(zombie);
        host.client().field_1724.method_36456(0);
        host.client().field_1724.method_36457(0);
        run("mp:aimassist 30 20 8 angle 200");
        assertTrue(AimAssistUtil.aimAssistState);
        assertEquals(zombie, AimAssistUtil.getNearestEntityInSight());
        run("mp:aimassist");
        assertFalse(AimAssistUtil.aimAssistState);
        // After the reset no entity is in sight any more, even though the zombie is still there.
        assertNull(AimAssistUtil.getNearestEntityInSight());
        // Removed so that it cannot turn up in a later aim assist test.
        host.client().field_1687.removeEntity(zombie);
    }

    @Test
    void soundIsPlayedStaticOrDelayedByDistance() {
        assertTrue(run("mp:sound minecraft:block.note_block.harp master static 1 1.5").contains("[sound] minecraft:block.note_block.harp master 1.0 1.5 static"));
        // A stereo sound 40 blocks south prints its position and a delay of 20.
        assertTrue(run("mp:sound minecraft:block.note_block.harp master stereo ~ ~ ~40 true").contains("at (0.0, 0.0, 40.0) delay 20"));
    }

    @Test
    void shaderLoadsFromThePackStacksChangesUniformsAndClears() {
        class_2960 invert = class_2960.method_60654("minecraft:shaders/post/invert.json");
        // The first add loads the post shader from its path under shaders/post; the second add
        // stacks the same shader.
        assertTrue(run("mp:shader add minecraft:invert").contains("[shader] load " + invert));
        run("mp:shader add minecraft:invert");
        run("mp:shader uniform set minecraft:invert InverseAmount 0.5");
        // Worked uniform: set 0.5, add 0.25 gives 0.75, remove 0.5 leaves 0.25.
        run("mp:shader uniform add minecraft:invert InverseAmount 0.25");
        run("mp:shader uniform remove minecraft:invert InverseAmount 0.5");
        assertEquals(Map.of("InverseAmount", 0.25f), ShaderUtil.postEffectEntryMap.get(invert).uniformsMap);
        // Because the shader was added twice, one clear leaves its entry; the second clear closes
        // it.
        run("mp:shader clear minecraft:invert");
        assertTrue(ShaderUtil.postEffectEntryMap.containsKey(invert));
        assertTrue(run("mp:shader clear minecraft:invert").contains("[shader] close " + invert));
        // A missing shader is still reported as added, but nothing is kept in the map.
        assertTrue(run("mp:shader add minecraft:missing").contains("Added a shader"));
        assertTrue(ShaderUtil.postEffectEntryMap.isEmpty());
        run("mp:shader add minecraft:invert");
        assertTrue(run("mp:shader clear").contains("[shader] close " + invert));
        assertTrue(ShaderUtil.postEffectEntryMap.isEmpty());
    }

    @Test
    void targetSetsForcesAndResetsAMobsTargetAndNavigation() {
        class_1308 zombie = mob("minecraft:zombie");
        zombie.setPosition(4, 0, 0);
        // A plain entity target sets only the mob's target; force also records it in
        // mobTargetEntityMap.
        run("mp:target @e[type=minecraft:zombie] entity @p");
        assertEquals(host.player(), zombie.method_5968());
        assertFalse(Target.mobTargetEntityMap.containsKey(zombie.method_5667()));
        run("mp:target @e[type=minecraft:zombie] entity @p force");
        assertEquals(host.player(), Target.mobTargetEntityMap.get(zombie.method_5667()));
        // Clearing the target with no entity leaves the forced entry in the map.
        run("mp:target @e[type=minecraft:zombie] entity");
        assertNull(zombie.method_5968());
        assertTrue(Target.mobTargetEntityMap.containsKey(zombie.method_5667()));
        // The navigation timeout of 100 is stored per mob; after 20 ticks the zombie has moved
        // from x=4 toward Steve at the origin.
        run("mp:target @e[type=minecraft:zombie] navigation @p 100");
        assertEquals(100L, Target.mobTargetPathMap.get(zombie));
        host.tick(20);
        assertTrue(zombie.method_19538().field_1352 < 4);
        // The bare navigation command drops the path and the timeout entry.
        run("mp:target @e[type=minecraft:zombie] navigation");
        assertNull(zombie.method_5942().getCurrentPath());
        assertFalse(Target.mobTargetPathMap.containsKey(zombie));
        // @s selects the player, which the command refuses.
        assertTrue(run("mp:target @s entity @p").contains("Steve is not a mob"));
    }

    @Test
    void aForcedTargetComesBackAndANavigationStopsWhenItsTimeoutRunsOut() {
        class_1308 zombie = mob("minecraft:zombie");
        zombie.setPosition(10, 0, 0);
        // The forced target comes back within one tick, even after the zombie was pointed at the
        // pig.
        run("mp:target @e[type=minecraft:zombie] entity @p force");
        zombie.method_5980(mob("minecraft:pig"));
        host.tick(1);
        assertEquals(host.player(), zombie.method_5968());
        run("mp:target @e[type=minecraft:zombie] entity @p");
        // Timeout 5: after 4 ticks 1 is left, and the fifth tick ends it. The navigation is then
        // idle and the entry removed, while the zombie, starting at x=10, is still beyond x=9.
        run("mp:target @e[type=minecraft:zombie] navigation 0 0 0 5");
        host.tick(4);
        assertEquals(1L, Target.mobTargetPathMap.get(zombie));
        host.tick(1);
        assertTrue(zombie.method_5942().method_6357() && zombie.method_19538().field_1352 > 9);
        assertFalse(Target.mobTargetPathMap.containsKey(zombie));
    }

    @Test
    void playerSkinAndNameAreBroadcastAndReplayedToAJoiner() {
        UUID steve = host.player().method_5667();
        // Setting the skin prints a client error for the skin packet, but the server map and the
        // client cache both hold the name.
        assertTrue(run("mp:player skin set Alex").contains("[client] error handling mapperplugin:skin"));
        assertEquals("Alex", Player.skinMap.get(steve));
        assertEquals("Alex", PlayerUtil.cacheSkinMap.get(steve));
        run("mp:player skin reset");
        assertFalse(Player.skinMap.containsKey(steve));
        run("mp:player name set \"Big Steve\"");
        assertEquals("Big Steve", PlayerUtil.cacheNameMap.get(steve));
        // A second player connected on the server side only, with a null connection, sets a name
        // through the dispatcher directly.
        class_3222 alex = host.server().method_3760().onPlayerConnect(new GameProfile(UUID.randomUUID(), "Alex"), null);
        alex.permissionLevel = 2;
        host.server().method_3734().method_44252(alex.method_5671(), "mp:player name set Bob");
        assertEquals("Bob", PlayerUtil.cacheNameMap.get(alex.method_5667()));
        // Emptying the client cache and then rejoining shows that the server replays the stored
        // names to a player who joins; only Alex's name comes back.
        PlayerUtil.cacheNameMap.clear();
        host.leave();
        host.join();
        assertEquals(Map.of(alex.method_5667(), "Bob"), PlayerUtil.cacheNameMap);
        // Alex is removed so that later tests see Steve alone.
        host.server().method_3760().remove(alex);
    }

    @Test
    void argumentsOutOfRangeAreRefusedBeforeTheHandler() {
        // The argument bounds refuse the value before the handler runs, so zoom stays off.
        assertTrue(run("mp:camera option zoom 20 1 linear").contains("Float must not be more than 16.0, found 20.0"));
        assertFalse(CameraUtil.cameraZoomState);
        String printed = run("mp:aimassist 3 20 8 angle");
        assertTrue(printed.contains("Float must not be less than 5.0, found 3.0") && !printed.contains("Set aim assist"), printed);
    }

    @Test
    void badNamesAreRefusedAndChangeNothing() {
        class_5498 perspective = host.client().field_1690.method_31044();
        // Each unknown name is refused, and the perspective, pose map and aim assist stay as they
        // were.
        assertTrue(run("mp:perspective sideways").contains("Unknown perspective SIDEWAYS"));
        assertEquals(perspective, host.client().field_1690.method_31044());
        assertTrue(run("mp:pose flying").contains("Unknown pose FLYING"));
        assertTrue(Pose.playerPoseMap.isEmpty());
        String printed = run("mp:aimassist 30 20 8 nearest");
        assertTrue(printed.contains("Unknown target mode NEAREST") && !printed.contains("Set aim assist"), printed);
    }
}
