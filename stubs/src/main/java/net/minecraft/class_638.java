// Stand-in for Minecraft (net.minecraft.client.world.ClientWorld), intermediary names as the mod uses them.
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Stream;

import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;

/**
 * Stand-in for net.minecraft.client.world.ClientWorld: the client's copy of the world. Besides its
 * own entities it lists those of the server's world other than the player's own, as entity
 * tracking would. It records every particle spawned in it; a type with a registered factory gets
 * its particle made, which lives and ticks here. Each client tick prints what came: one line per
 * particle type.
 */
public class class_638 extends class_1937 {
    /** Every particle spawned in this world, in order. */
    public final List<Spawned> particles = new ArrayList<>();
    private final List<class_703> live = new ArrayList<>();
    private final Map<class_2960, List<class_243>> thisTick = new LinkedHashMap<>();
    private final class_1937 serverWorld;
    private final class_1297 self;

    public record Spawned(class_2394 effect, class_243 pos, class_243 velocity, class_703 particle) {
    }

    /** The client's world of the player self, who is in serverWorld on the server. */
    public class_638(class_1937 serverWorld, class_1297 self) {
        this.field_9236 = true;
        this.serverWorld = serverWorld;
        this.self = self;
    }

    public Iterable<class_1297> method_18112() { return Stream.concat(entities.stream(), serverWorld.entities.stream().filter(e -> e != self)).toList(); } // getEntities

    @Override
    public List<class_1297> method_8333(class_1297 except, class_238 box, Predicate<? super class_1297> predicate) { // getOtherEntities
        List<class_1297> found = super.method_8333(except, box, predicate);
        found.addAll(serverWorld.method_8333(self, box, e -> e != except && (predicate == null || predicate.test(e))));
        return found;
    }

    @Override
    public void method_8406(class_2394 parameters, double x, double y, double z, double velocityX, double velocityY, double velocityZ) { // addParticle
        class_707<class_2394> factory = ParticleFactoryRegistry.getInstance().factory(type(parameters));
        class_703 particle = factory == null ? null : factory.method_3090(parameters, this, x, y, z, velocityX, velocityY, velocityZ);
        if (particle != null) live.add(particle);
        class_243 pos = new class_243(x, y, z);
        particles.add(new Spawned(parameters, pos, new class_243(velocityX, velocityY, velocityZ), particle));
        thisTick.computeIfAbsent(class_7923.field_41180.getId(parameters.method_10295()), id -> new ArrayList<>()).add(pos);
    }

    @SuppressWarnings("unchecked")
    private static class_2396<class_2394> type(class_2394 parameters) {
        return (class_2396<class_2394>) parameters.method_10295();
    }

    /** Ticks the live particles, then prints this tick's: "[particle] id (x, y, z)", or "id xN (first) .. (last)". */
    public void tickParticles() {
        live.forEach(class_703::method_3070);
        live.removeIf(particle -> !particle.isAlive());
        thisTick.forEach((id, at) -> System.out.println("[particle] " + id + (at.size() == 1 ? " " + at.getFirst()
                : " x" + at.size() + " " + at.getFirst() + " .. " + at.getLast())));
        thisTick.clear();
    }
}
