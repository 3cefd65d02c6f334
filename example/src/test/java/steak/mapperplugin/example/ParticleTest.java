/*
 * Runs particle and pathfinder commands through one shared ExampleHost and checks the particles
 * that land in the client world's particles list. spawned records the list's size, runs the line
 * and its ticks through run, then copies only the new tail, so each test sees just its own
 * particles even though the list keeps growing across the class. distanceToSegment measures how
 * far a particle lies from a straight leg. Tests that read the tail of the live list directly rely
 * on nothing else being appended between their command and the read.
 */
package steak.mapperplugin.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.List;

import net.minecraft.class_243;
import net.minecraft.class_638;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import steak.mapperplugin.Particle.AbstractCustomParticle;
import steak.mapperplugin.Particle.AbstractCustomParticleEffect;

/** mp:particle shapes and mp:pathfinder trails land in Steve's client world. */
class ParticleTest {
    /**
     * Created once for the class, so the tick count and the particle list carry over from test to
     * test.
     */
    static ExampleHost host;
    static class_243 steve;

    @BeforeAll
    static void start() throws Exception {
        host = new ExampleHost(List.of(Path.of("pack")), Files.createTempDirectory("game"));
        // Captured once; every expected position is relative to it, so the tests assume Steve
        // stays where he started.
        steve = host.player().method_19538();
    }

    /** Runs the line, ticks, and gives back what was printed meanwhile. */
    static String run(String line, int ticks) {
        return HostTest.printed(() -> {
            host.run(line);
            // Ticking after the command lets shapes whose duration spans several ticks emit their
            // particles.
            host.tick(ticks);
        });
    }

    /** The particles the line spawns within the given ticks. */
    static List<class_638.Spawned> spawned(String line, int ticks) {
        // This is the live list, not a copy; its size before the run marks where this line's
        // particles begin.
        List<class_638.Spawned> all = host.client().field_1687.particles;
        int before = all.size();
        run(line, ticks);
        // The copy detaches the result from the shared list, which keeps growing.
        return List.copyOf(all.subList(before, all.size()));
    }

    static double distanceToSegment(class_243 p, class_243 a, class_243 b) {
        class_243 ab = b.method_1020(a);
        // t is p's projection onto a to b as a fraction of the segment, clamped to [0, 1] so that
        // a point past either end is measured to that end. a and b must differ, or lengthSquared
        // is zero.
        double t = Math.clamp(p.method_1020(a).dotProduct(ab) / ab.lengthSquared(), 0, 1);
        return p.method_1022(a.method_1019(ab.method_1021(t)));
    }

    @Test
    void linesSpawnPointsAlongBothSegments() {
        class_243 corner = steve.method_1031(3, 0, 0), end = steve.method_1031(3, 0, 3);
        // With points half a block apart, the first 3-block leg gives 7 points and the second
        // gives 6 more, its start being the shared corner: 13 in all.
        List<class_638.Spawned> points = spawned("mp:particle minecraft:flame lines 0 0 0 0 0 0 0 0.5 0 ~3 ~ ~ ~3 ~ ~3", 1);
        assertEquals(13, points.size());
        assertEquals(steve, points.getFirst().pos());
        assertEquals(end, points.getLast().pos());
        for (class_638.Spawned p : points) {
            assertTrue(Math.min(distanceToSegment(p.pos(), steve, corner), distanceToSegment(p.pos(), corner, end)) < 1e-9, p.toString());
        }
        // The second leg's midpoint is hit exactly, so the points fall on the half-block spacing
        // rather than merely near the legs.
        assertTrue(points.stream().anyMatch(p -> p.pos().method_1022(steve.method_1031(3, 0, 1.5)) < 1e-9));
    }

    @Test
    void sphereSurfaceIsSpreadOverItsDurationMovingOutward() {
        class_243 centre = steve.method_1031(0, 1, 0);
        // Twenty ticks of spreading, observed after 10: the first half and the rest should differ
        // by at most one particle.
        List<class_638.Spawned> half = spawned("mp:particle minecraft:flame sphere ~ ~1 ~ 0 0 0 0 0 0 1 1 1 0.5 20 spread", 10);
        List<class_638.Spawned> rest = spawned("#wait 10", 0);
        assertTrue(Math.abs(half.size() - rest.size()) <= 1, half.size() + " then " + rest.size());
        assertTrue(half.size() + rest.size() > 40);
        for (class_638.Spawned p : half) {
            class_243 out = p.pos().method_1020(centre);
            // Every point lies on the radius-1 surface.
            assertEquals(1, out.length(), 1e-6);
            // A cosine of 1 between velocity and the outward vector means each particle moves
            // straight away from the centre.
            assertEquals(1, p.velocity().dotProduct(out) / (p.velocity().length() * out.length()), 1e-6);
        }
    }

    @Test
    void arcIsAQuarterCircleInFront() {
        String printed = run("mp:particle minecraft:flame arc ~ ~ ~ 0 0 0 0 0 0 2 90 0.3 0 none", 1);
        // The printed summary gives the count of 11 points, which the loop below relies on when it
        // takes the list's last 11.
        assertTrue(printed.contains("[particle] minecraft:flame x11 "), printed);
        List<class_638.Spawned> points = host.client().field_1687.particles;
        for (class_638.Spawned p : points.subList(points.size() - 11, points.size())) {
            class_243 out = p.pos().method_1020(steve);
            // The three checks are radius 2, no height change, and z at least |x|, which keeps
            // every point within 45 degrees of +Z.
            assertEquals(2, out.length(), 1e-6);
            assertEquals(0, out.field_1351, 1e-9);
            assertTrue(out.field_1350 >= Math.abs(out.field_1352) - 1e-6, out.toString());
        }
    }

    @Test
    void axisAndOffsetTurnTheShapeAboutItsOrigin() {
        // Yaw 90 faces -X, so the arc's middle point lies 2 west of the centre.
        List<class_638.Spawned> arc = spawned("mp:particle minecraft:flame arc ~ ~ ~ 90 0 0 0 0 0 2 90 0.3 0 none", 1);
        // Index 5 is the middle of the 11 arc points.
        assertEquals(0, arc.get(5).pos().method_1022(steve.method_1031(-2, 0, 0)), 1e-6);
        // Offset pushes the line forward along the turned +Z: here -X as well.
        List<class_638.Spawned> line = spawned("mp:particle minecraft:flame lines 90 0 0 0 0 0 1 1 0 ~ ~ ~2", 1);
        assertEquals(0, line.getFirst().pos().method_1022(steve.method_1031(-1, 0, 0)), 1e-6);
        assertEquals(0, line.getLast().pos().method_1022(steve.method_1031(-3, 0, 0)), 1e-6);
    }

    @Test
    void motionStylesMoveAndThinTheShape() {
        class_243 centre = steve.method_1031(0, 1, 0);
        // Duration 0 emits the whole sphere on the first tick; the motion style is appended to the
        // line.
        String sphere = "mp:particle minecraft:flame sphere ~ ~1 ~ 0 0 0 0 0 0 2 2 2 0.2 0 ";
        List<class_638.Spawned> still = spawned(sphere + "none", 1);
        List<class_638.Spawned> shrink = spawned(sphere + "shrink", 1);
        List<class_638.Spawned> partial = spawned(sphere + "incomplete_shrink", 1);
        assertTrue(still.stream().allMatch(p -> p.velocity().equals(class_243.field_1353)));
        // Shrink keeps every point and only adds motion; the negative dot product below means
        // inward.
        assertEquals(still.size(), shrink.size());
        assertTrue(shrink.stream().allMatch(p -> p.velocity().dotProduct(p.pos().method_1020(centre)) < 0));
        // incomplete_shrink keeps only part of the surface, checked loosely as between a quarter
        // and three quarters of it.
        assertTrue(partial.size() < still.size() * 3 / 4 && partial.size() > still.size() / 4, partial.size() + " of " + still.size());
        assertTrue(partial.stream().allMatch(p -> p.velocity().dotProduct(p.pos().method_1020(centre)) < 0));

        String printed = run(sphere + "wobble", 1);
        // Wobble prints its own output and spawns no particles through the usual path.
        assertTrue(printed.contains("WOBBLE"), printed);
        assertFalse(printed.contains("[particle]"), printed);
    }

    @Test
    void pathfinderDrawsItsTrailNearThePath() throws Exception {
        // The client draws trails only once its world has ticked for more than 3 seconds.
        host.tick(4);
        // A real sleep is needed because the threshold is wall-clock time; 3100 ms clears 3
        // seconds, and the tick after it lets the client act on that.
        Thread.sleep(3100);
        host.tick(1);
        int before = host.client().field_1687.particles.size();
        // Many runs give a large sample of trail particles for the distance check.
        for (int i = 0; i < 300; i++) {
            run("mp:pathfinder -4.0 0 0.0 4.0 0 0.0 4.0 0 4.0", 1);
        }
        List<class_638.Spawned> trail = host.client().field_1687.particles.subList(before, host.client().field_1687.particles.size());
        class_243 corner = new class_243(4, 0, 0);
        assertFalse(trail.isEmpty());
        for (class_638.Spawned p : trail) {
            // Every trail particle is end_rod, whatever the command drew before.
            assertEquals("minecraft:end_rod", p.effect().method_10295().toString());
            // Each leg ends on its node, so the trail never doubles back at the corner.
            assertTrue(Math.min(distanceToSegment(p.pos(), new class_243(-4, 0, 0), corner), distanceToSegment(p.pos(), corner, new class_243(4, 0, 4))) < 0.2, p.toString());
        }

        // The search steps from (3.5, 0.75, 0.5) on a lattice whose nearest node to the goal (0, 0,
        // 0) lies about 1.03 away: it still ends there, and at once.
        int start = host.client().field_1687.particles.size();
        // The preemptive timeout fails the test if a search that cannot reach the goal exactly
        // never stops.
        assertTimeoutPreemptively(Duration.ofSeconds(20), () -> {
            for (int i = 0; i < 300; i++) run("mp:pathfinder 0.0 0 0.0 3.5 0.75 0.5", 1);
        });
        List<class_638.Spawned> leg = host.client().field_1687.particles.subList(start, host.client().field_1687.particles.size());
        assertFalse(leg.isEmpty());
        for (class_638.Spawned p : leg) {
            // The 1.1 bound allows the roughly 1.03 gap between the goal and its nearest lattice
            // node.
            assertTrue(distanceToSegment(p.pos(), class_243.field_1353, new class_243(3.5, 0.75, 0.5)) < 1.1, p.toString());
        }
    }

    @Test
    void customParticleParsesThroughItsCodec() {
        String line = "mp:particle mapperplugin:abstract_custom_particle{scale:2,life_time:40} lines 0 0 0 0 0 0 0 1 0 ~1 ~ ~";
        class_638.Spawned p = spawned(line, 1).getFirst();
        AbstractCustomParticleEffect effect = assertInstanceOf(AbstractCustomParticleEffect.class, p.effect());
        assertEquals(2, effect.scale());
        assertEquals(40, effect.lifeTime());
        assertEquals("minecraft:end_rod", effect.name());
        // minLifeTime is not in the input, so 20 is the default; the particle's max age must fall
        // between it and lifeTime.
        assertEquals(20, effect.minLifeTime());
        AbstractCustomParticle particle = assertInstanceOf(AbstractCustomParticle.class, p.particle());
        assertTrue(particle.getMaxAge() >= 20 && particle.getMaxAge() <= 40);

        // Every field falls back to its default (orElse) when its value is refused, so a scale
        // out of range gives scale 1 rather than an error.
        class_638.Spawned fallback = spawned(line.replace("scale:2", "scale:20"), 1).getFirst();
        // Only the refused field falls back; lifeTime keeps its parsed 40.
        assertEquals(1, ((AbstractCustomParticleEffect) fallback.effect()).scale());
        assertEquals(40, ((AbstractCustomParticleEffect) fallback.effect()).lifeTime());
    }
}
