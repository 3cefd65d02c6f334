package steak.mapperplugin.Utils;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_2394;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_638;

import org.joml.Quaternionf;
import org.joml.Vector3d;

import steak.mapperplugin.Command.Particle.ParticleMotionStyle;

/**
 * Spawns the particle shapes of the particle command on the client.
 * <p>
 * Every shape is turned by axis (pitch, yaw and z rotation in degrees, as an entity faces: yaw 0
 * and pitch 0 look along +Z) about its origin. Each particle moves with extraSpeed, plus, for a
 * SPREAD style, a tenth of its offset from the centre each tick (outward), or for SHRINK the same
 * inward. An INCOMPLETE_ style draws each point with a chance of one half. The points are spawned
 * at once when the duration is 0, otherwise spread evenly over that many client ticks in the
 * order they lie on the shape.
 */
@Environment(EnvType.CLIENT)
public class ParticleUtil {
    private static final double MOTION_SPEED = 0.1;
    private static final double INCOMPLETE_CHANCE = 0.5;

    /**
     * Shapes still being drawn over their duration.
     */
    private static final List<Drawing> drawings = new ArrayList<>();

    static {
        ClientTickEvents.END_CLIENT_TICK.register(client -> drawings.removeIf(Drawing::tick));
    }

    /**
     * The fold line from pos through each listed point in turn: on every segment a point each
     * space from its start, then the last point. The line is pushed offset forward (along the
     * turned +Z) and turned about pos.
     */
    public static void foldLineGenerator(class_2394 particleEffect, class_243 pos, List<class_243> vec3dList, class_243 extraSpeed, float offset, float space, long animationTime, class_243 axis) {
        Quaternionf rotation = rotation(axis);
        List<class_243> vertices = new ArrayList<>();
        vertices.add(pos);
        vertices.addAll(vec3dList);
        List<class_243> local = new ArrayList<>();
        for (int i = 0; i < vertices.size() - 1; i++) {
            class_243 from = vertices.get(i).method_1020(pos);
            class_243 to = vertices.get(i + 1).method_1020(pos);
            double length = from.method_1022(to);
            for (int step = 0; step * space < length; step++) {
                local.add(from.method_1019(to.method_1020(from).method_1021(step * space / length)));
            }
        }
        local.add(vertices.getLast().method_1020(pos));
        List<Point> points = new ArrayList<>();
        for (class_243 point : local) {
            points.add(new Point(pos.method_1019(turn(rotation, point.method_1031(0, 0, offset))), extraSpeed));
        }
        draw(particleEffect, points, animationTime);
    }

    /**
     * Points spread evenly over the surface of the ellipsoid with radii X, Y and Z around pos,
     * about one per space by space square (a golden-angle spiral from the top down).
     */
    public static void ellipsoidSurfaceGenerator(class_2394 particleEffect, class_243 pos, class_243 extraSpeed, float radiusX, float radiusY, float radiusZ, float space, long animationTime, ParticleMotionStyle motionStyle, class_243 axis) {
        double p = 1.6075;
        double area = 4 * Math.PI * Math.pow((Math.pow(radiusX * radiusY, p) + Math.pow(radiusX * radiusZ, p) + Math.pow(radiusY * radiusZ, p)) / 3, 1 / p);
        int count = Math.max(1, (int) Math.round(area / (space * space)));
        List<class_243> local = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            double y = 1 - 2 * (i + 0.5) / count;
            double ring = Math.sqrt(1 - y * y);
            double angle = i * Math.PI * (3 - Math.sqrt(5));
            local.add(new class_243(Math.cos(angle) * ring * radiusX, y * radiusY, Math.sin(angle) * ring * radiusZ));
        }
        draw(particleEffect, shape(pos, local, extraSpeed, motionStyle, axis), animationTime);
    }

    /**
     * Points about space apart on the arc of radius around pos, angle degrees wide and centred on
     * the turned +Z, lying in the turned horizontal plane.
     */
    public static void arcGenerator(class_2394 particleEffect, class_243 pos, class_243 axis, class_243 extraSpeed, float radius, float angle, float space, long animationTime, ParticleMotionStyle motionStyle) {
        double width = Math.toRadians(angle);
        int steps = Math.max(1, (int) Math.round(radius * width / space));
        // A full circle would end where it starts, so it leaves its last point out.
        int count = angle >= 360 ? steps : steps + 1;
        List<class_243> local = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            double theta = -width / 2 + width * i / steps;
            local.add(new class_243(Math.sin(theta) * radius, 0, Math.cos(theta) * radius));
        }
        draw(particleEffect, shape(pos, local, extraSpeed, motionStyle, axis), animationTime);
    }

    /**
     * Turns the shape's points (relative to its centre) into world positions and velocities.
     */
    private static List<Point> shape(class_243 pos, List<class_243> local, class_243 extraSpeed, ParticleMotionStyle motionStyle, class_243 axis) {
        Quaternionf rotation = rotation(axis);
        double motion = switch (motionStyle) {
            case SPREAD, INCOMPLETE_SPREAD -> MOTION_SPEED;
            case SHRINK, INCOMPLETE_SHRINK -> -MOTION_SPEED;
            default -> 0;
        };
        List<Point> points = new ArrayList<>();
        for (class_243 point : local) {
            if (motionStyle.isIncomplete() && Math.random() >= INCOMPLETE_CHANCE) continue;
            class_243 offset = turn(rotation, point);
            points.add(new Point(pos.method_1019(offset), offset.method_1021(motion).method_1019(extraSpeed)));
        }
        return points;
    }

    private static Quaternionf rotation(class_243 axis) {
        return new Quaternionf().rotationYXZ((float) Math.toRadians(-axis.field_1351), (float) Math.toRadians(axis.field_1352), (float) Math.toRadians(axis.field_1350));
    }

    private static class_243 turn(Quaternionf rotation, class_243 vec) {
        Vector3d turned = rotation.transform(new Vector3d(vec.field_1352, vec.field_1351, vec.field_1350));
        return new class_243(turned.x, turned.y, turned.z);
    }

    /**
     * Spawns the points (each a position and a velocity) now, or over the given number of ticks.
     */
    private static void draw(class_2394 particleEffect, List<Point> points, long duration) {
        if (duration <= 0) {
            spawn(particleEffect, points);
        } else {
            drawings.add(new Drawing(particleEffect, points, duration));
        }
    }

    private static void spawn(class_2394 particleEffect, List<Point> points) {
        class_638 world = class_310.method_1551().field_1687;
        if (world == null) return;
        for (Point point : points) {
            world.method_8406(particleEffect, point.pos().field_1352, point.pos().field_1351, point.pos().field_1350, point.velocity().field_1352, point.velocity().field_1351, point.velocity().field_1350);
        }
    }

    private record Point(class_243 pos, class_243 velocity) {
    }

    private static class Drawing {
        private final class_2394 particleEffect;
        private final List<Point> points;
        private final long duration;
        private long ticks;
        private int spawned;

        Drawing(class_2394 particleEffect, List<Point> points, long duration) {
            this.particleEffect = particleEffect;
            this.points = points;
            this.duration = duration;
        }

        /**
         * Spawns this tick's share of the points; true once all are out.
         */
        boolean tick() {
            ticks++;
            int until = (int) (points.size() * ticks / duration);
            spawn(particleEffect, points.subList(spawned, until));
            spawned = until;
            return ticks >= duration;
        }
    }
}
