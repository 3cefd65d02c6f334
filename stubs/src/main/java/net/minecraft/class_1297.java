// Stand-in for Minecraft (net.minecraft.entity.Entity), intermediary names as the mod uses them.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Stream;

/**
 * Stand-in for net.minecraft.entity.Entity: id, UUID, position, velocity, rotation, pose, custom
 * name, riding. It joins no world by itself: add it with world.addEntity(entity).
 */
public class class_1297 implements class_5568, class_1275, class_9015, class_2165 {
    private static final AtomicInteger CURRENT_ID = new AtomicInteger();

    private int id = CURRENT_ID.incrementAndGet();
    protected UUID uuid = UUID.randomUUID();
    private class_1299<?> type;
    private class_1937 world;
    private double x;
    private double y;
    private double z;
    public double field_6014; // prevX
    public double field_6036; // prevY
    public double field_5969; // prevZ
    private class_243 velocity = class_243.field_1353;
    public boolean field_6037; // velocityModified
    private float yaw;
    private float pitch;
    public float field_5982; // prevYaw
    public float field_6004; // prevPitch
    private boolean onGround;
    public int field_6008; // timeUntilRegen
    public int age;
    private class_4050 pose = class_4050.STANDING;
    private boolean sneaking;
    private class_2561 customName;
    private class_1297 vehicle;
    private final List<class_1297> passengers = new ArrayList<>();
    private class_5529 removalReason;
    /** The scoreboard team, or null. */
    public class_268 team;

    /**
     * Minecraft's Entity has no constructor without a type; here the type stays null until
     * method_5864 fills it in.
     */
    public class_1297(class_1937 world) {
        this(null, world);
    }

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
    }

    // ---- identity ----

    public int method_5628() { return id; } // getId

    public void setId(int id) { this.id = id; }

    public UUID method_5667() { return uuid; } // getUuid

    public void method_5826(UUID uuid) { this.uuid = uuid; } // setUuid

    public String getUuidAsString() { return uuid.toString(); }

    public class_1299<?> method_5864() { // getType
        if (type == null) type = class_1299.forClass(getClass());
        return type;
    }

    public class_1937 method_37908() { return world; } // getWorld

    public void setWorld(class_1937 world) { this.world = world; }

    public net.minecraft.server.MinecraftServer method_5682() { // getServer
        return world == null ? null : world.getServer();
    }

    // ---- names ----

    public class_2561 method_5477() { // getName
        return customName != null ? customName : getDefaultName();
    }

    protected class_2561 getDefaultName() {
        return method_5864().getName();
    }

    /**
     * Minecraft also styles this name with a hover event and the UUID as insertion text, which
     * this stub leaves out.
     */
    public class_2561 method_5476() { // getDisplayName
        return class_268.method_1142(method_5781(), method_5477());
    }

    public void setCustomName(class_2561 name) { this.customName = name; }

    public String method_5820() { return getUuidAsString(); } // getNameForScoreboard

    public class_268 method_5781() { return team; } // getScoreboardTeam

    /** Messages to a plain entity go nowhere; players show them. */
    public void method_43496(class_2561 message) { } // sendMessage

    public int getPermissionLevel() { return 0; }

    public class_2168 method_5671() { // getCommandSource
        return new class_2168(this, method_19538(), new class_241(pitch, yaw),
                world instanceof class_3218 serverWorld ? serverWorld : null, getPermissionLevel(),
                method_5477().getString(), method_5476(), method_5682(), this);
    }

    // ---- position ----

    public class_243 method_19538() { return new class_243(x, y, z); } // getPos

    public double method_23317() { return x; } // getX

    public double method_23318() { return y; } // getY

    public double method_23321() { return z; } // getZ

    public class_2338 method_24515() { return class_2338.ofFloored(x, y, z); } // getBlockPos

    public void setPosition(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void setPosition(class_243 pos) { setPosition(pos.field_1352, pos.field_1351, pos.field_1350); }

    /** Sets position and angles and makes them the previous ones too (no interpolation). */
    public void method_5808(double x, double y, double z, float yaw, float pitch) { // refreshPositionAndAngles
        setPosition(x, y, z);
        method_36456(yaw);
        method_36457(pitch);
        this.field_6014 = x;
        this.field_6036 = y;
        this.field_5969 = z;
        this.field_5982 = this.yaw;
        this.field_6004 = this.pitch;
    }

    public boolean method_24828() { return onGround; } // isOnGround

    public void setOnGround(boolean onGround) { this.onGround = onGround; }

    public float getWidth() { return method_5864().getWidth(); }

    public float getHeight() { return method_5864().getHeight(); }

    public class_238 method_5829() { // getBoundingBox
        double half = getWidth() / 2.0;
        return new class_238(x - half, y, z - half, x + half, y + getHeight(), z + half);
    }

    public float getTargetingMargin() { return 0.0F; }

    public float getStandingEyeHeight() { return getHeight() * 0.85F; }

    public double getEyeY() { return y + getStandingEyeHeight(); }

    public class_243 method_33571() { return new class_243(x, getEyeY(), z); } // getEyePos

    public class_243 method_5836(float tickDelta) { // getCameraPosVec
        return new class_243(class_3532.method_16436(tickDelta, field_6014, x),
                class_3532.method_16436(tickDelta, field_6036, y) + getStandingEyeHeight(),
                class_3532.method_16436(tickDelta, field_5969, z));
    }

    // ---- velocity ----

    public class_243 getVelocity() { return velocity; }

    public void method_18799(class_243 velocity) { this.velocity = velocity; } // setVelocity

    public void setVelocity(double x, double y, double z) { method_18799(new class_243(x, y, z)); }

    public void method_60491(class_243 velocity) { method_18799(this.velocity.method_1019(velocity)); } // addVelocity

    // ---- rotation ----

    public float method_36454() { return yaw; } // getYaw

    public float method_36455() { return pitch; } // getPitch

    public void method_36456(float yaw) { // setYaw
        if (Float.isFinite(yaw)) this.yaw = yaw;
    }

    public void method_36457(float pitch) { // setPitch
        // A non-finite angle is dropped silently here, while Minecraft also logs an error for it.
        if (Float.isFinite(pitch)) this.pitch = class_3532.method_15363(pitch % 360.0F, -90.0F, 90.0F);
    }

    public void method_5847(float headYaw) { } // setHeadYaw

    public void method_5636(float bodyYaw) { } // setBodyYaw

    public class_243 method_5720() { return getRotationVector(pitch, yaw); }

    public class_243 getRotationVec(float tickDelta) {
        return getRotationVector(class_3532.method_16439(tickDelta, field_6004, pitch), class_3532.method_16439(tickDelta, field_5982, yaw));
    }

    protected final class_243 getRotationVector(float pitch, float yaw) {
        float pitchRadians = pitch * ((float) Math.PI / 180F);
        float minusYawRadians = -yaw * ((float) Math.PI / 180F);
        float minusYawCos = class_3532.method_15362(minusYawRadians);
        float minusYawSin = class_3532.method_15374(minusYawRadians);
        float pitchCos = class_3532.method_15362(pitchRadians);
        float pitchSin = class_3532.method_15374(pitchRadians);
        return new class_243(minusYawSin * pitchCos, -pitchSin, minusYawCos * pitchCos);
    }

    /** Turns to face target from the anchor point (eyes or feet). */
    public void method_5702(class_2183.class_2184 anchor, class_243 target) { // lookAt
        class_243 from = anchor == class_2183.class_2184.field_9851 ? method_33571() : method_19538();
        double dx = target.field_1352 - from.field_1352;
        double dy = target.field_1351 - from.field_1351;
        double dz = target.field_1350 - from.field_1350;
        double horizontal = Math.sqrt(dx * dx + dz * dz);
        method_36457(class_3532.method_15393((float) -(Math.atan2(dy, horizontal) * 180.0 / Math.PI)));
        method_36456(class_3532.method_15393((float) (Math.atan2(dz, dx) * 180.0 / Math.PI) - 90.0F));
        method_5847(yaw);
        this.field_6004 = pitch;
        this.field_5982 = yaw;
    }

    /** The first solid block on the look ray within maxDistance, or a miss at its end. */
    public class_239 method_5745(double maxDistance, float tickDelta, boolean includeFluids) { // raycast
        class_243 start = method_5836(tickDelta);
        class_243 end = start.method_1019(getRotationVec(tickDelta).method_1021(maxDistance));
        // The includeFluids flag is ignored, so fluids never stop the ray, and a null world gives
        // a miss at the ray's end. Minecraft passes the flag on to choose the fluid handling and
        // has no null-world case.
        return world == null ? class_3965.method_17778(end, class_2350.method_10142(end.field_1352 - start.field_1352,
                end.field_1351 - start.field_1351, end.field_1350 - start.field_1350), class_2338.method_49638(end))
                : world.raycastBlocks(start, end);
    }

    // ---- pose ----

    public class_4050 getPose() { return pose; }

    public void setPose(class_4050 pose) { this.pose = pose; }

    public boolean method_5715() { return sneaking; } // isSneaking

    public boolean method_7325() { return false; } // isSpectator

    public boolean method_5863() { return false; } // canHit

    // ---- life ----

    public boolean method_5805() { return !isRemoved(); } // isAlive

    public boolean isRemoved() { return removalReason != null; }

    /** Marks it removed and takes it out of its world. */
    public void method_31745(class_5529 reason) { // setRemoved
        if (removalReason == null) removalReason = reason;
        if (world != null) world.removeEntity(this);
    }

    public boolean method_5643(class_1282 source, float amount) { return false; } // damage

    public class_1799 method_59958() { return class_1799.field_8037; } // getWeaponStack

    /** One game tick: keeps the previous position and angles, then moves by the velocity (no collisions). */
    public void tick() {
        baseTick();
        // In Minecraft, Entity.tick only runs baseTick, and subclasses move with collisions. Here,
        // an entity that is not riding anything moves by its velocity. The velocity is then
        // multiplied by 0.91 and set to zero once its squared length drops below 1.0E-6. For
        // example, a velocity of (1, 0, 0) becomes (0.91, 0, 0).
        if (!velocity.equals(class_243.field_1353) && vehicle == null) {
            setPosition(x + velocity.field_1352, y + velocity.field_1351, z + velocity.field_1350);
            class_243 slowed = velocity.method_1021(0.91);
            method_18799(slowed.lengthSquared() < 1.0E-6 ? class_243.field_1353 : slowed);
        }
        if (vehicle != null) vehicle.updatePassengerPosition(this);
    }

    /** The start of a tick: age, previous position and angles, regeneration cooldown. */
    public void baseTick() {
        // Minecraft's baseTick also handles fire, water, portals and more. Only this bookkeeping
        // is done here.
        age++;
        field_6014 = x;
        field_6036 = y;
        field_5969 = z;
        field_5982 = yaw;
        field_6004 = pitch;
        if (field_6008 > 0) field_6008--;
    }

    // ---- riding ----

    public class_1297 method_5854() { return vehicle; } // getVehicle

    public boolean hasVehicle() { return vehicle != null; }

    public List<class_1297> getPassengerList() { return List.copyOf(passengers); }

    public Stream<class_1297> method_24204() { // streamSelfAndPassengers
        return Stream.concat(Stream.of(this), passengers.stream().flatMap(class_1297::method_24204));
    }

    protected boolean canAddPassenger(class_1297 passenger) { return passengers.isEmpty(); }

    /** Rides entity: false if already riding it, if it would make a loop, or (unless forced) if refused. */
    public boolean method_5873(class_1297 entity, boolean force) { // startRiding
        if (entity == vehicle || entity == this) return false;
        for (class_1297 e = entity; e != null; e = e.vehicle) {
            if (e.vehicle == this) return false;
        }
        if (!force && (sneaking || !entity.canAddPassenger(this))) return false;
        if (hasVehicle()) stopRiding();
        setPose(class_4050.STANDING);
        vehicle = entity;
        entity.passengers.add(this);
        entity.updatePassengerPosition(this);
        return true;
    }

    public void stopRiding() {
        if (vehicle != null) {
            class_1297 old = vehicle;
            vehicle = null;
            old.passengers.remove(this);
        }
    }

    public void removeAllPassengers() {
        for (class_1297 passenger : List.copyOf(passengers)) passenger.stopRiding();
    }

    public void method_18375() { // detach
        removeAllPassengers();
        if (hasVehicle()) stopRiding();
    }

    public double getMountedHeightOffset() { return getHeight() * 0.75; }

    /** Puts the passenger on top of this entity. */
    public void updatePassengerPosition(class_1297 passenger) {
        if (passengers.contains(passenger)) passenger.setPosition(x, y + getMountedHeightOffset(), z);
    }

    public void method_49792() { // teleportPassengers
        for (class_1297 passenger : List.copyOf(passengers)) {
            updatePassengerPosition(passenger);
            passenger.method_5808(passenger.x, passenger.y, passenger.z, passenger.yaw, passenger.pitch);
            passenger.method_49792();
        }
    }

    public void method_5644(class_1297 passenger) { } // onPassengerLookAround

    // ---- data ----

    /** Copies position, motion, rotation, pose and name (not the UUID) from original. */
    public void method_5878(class_1297 original) { // copyFrom
        // Minecraft's copyFrom removes the dimension from the saved data instead, so its copy
        // takes the UUID as well.
        class_2487 nbt = original.writeNbt(new class_2487());
        nbt.remove("UUID");
        method_5651(nbt);
    }

    /**
     * Only these keys are written. Minecraft also saves fall distance, fire, air, portal cooldown
     * and further flags.
     */
    public class_2487 writeNbt(class_2487 nbt) {
        nbt.method_10566("Pos", doubles(x, y, z));
        nbt.method_10566("Motion", doubles(velocity.field_1352, velocity.field_1351, velocity.field_1350));
        class_2499 rotation = new class_2499();
        rotation.add(class_2494.method_23244(yaw));
        rotation.add(class_2494.method_23244(pitch));
        nbt.method_10566("Rotation", rotation);
        nbt.putBoolean("OnGround", onGround);
        nbt.method_25927("UUID", uuid);
        if (customName != null) nbt.method_10582("CustomName", class_2561.class_2562.method_10867(customName, class_5455.field_40585));
        return nbt;
    }

    public void method_5651(class_2487 nbt) { // readNbt
        class_2499 pos = nbt.method_10554("Pos", 6);
        if (pos.size() == 3) setPosition(pos.method_10611(0), pos.method_10611(1), pos.method_10611(2));
        class_2499 motion = nbt.method_10554("Motion", 6);
        if (motion.size() == 3) setVelocity(motion.method_10611(0), motion.method_10611(1), motion.method_10611(2));
        class_2499 rotation = nbt.method_10554("Rotation", 5);
        if (rotation.size() == 2) {
            method_36456(rotation.method_10604(0));
            method_36457(rotation.method_10604(1));
            method_5847(yaw);
            method_5636(yaw);
        }
        if (nbt.contains("OnGround")) onGround = nbt.getBoolean("OnGround");
        if (nbt.contains("UUID")) uuid = nbt.method_25926("UUID");
        if (nbt.contains("CustomName")) setCustomName(class_2561.class_2562.method_10877(nbt.method_10558("CustomName"), class_5455.field_40585));
        field_6014 = x;
        field_6036 = y;
        field_5969 = z;
        field_5982 = yaw;
        field_6004 = pitch;
    }

    private static class_2499 doubles(double... values) {
        class_2499 list = new class_2499();
        for (double value : values) list.add(class_2489.method_23241(value));
        return list;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "['" + method_5477().getString() + "'/" + id + ", x=" + x + ", y=" + y + ", z=" + z + "]";
    }

    /** Stand-in for net.minecraft.entity.Entity$RemovalReason. */
    public enum class_5529 {
        KILLED,
        DISCARDED,
        UNLOADED_TO_CHUNK,
        UNLOADED_WITH_PLAYER,
        field_27002 // CHANGED_DIMENSION
    }
}
