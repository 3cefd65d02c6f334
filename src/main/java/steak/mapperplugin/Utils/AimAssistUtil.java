/*
 * Client-side aim assist that keeps all its settings in static fields shared by its methods.
 * aimAssistHandle stores the yaw and pitch half-widths of a view cone, a maximum range, a target
 * mode and a focus time. getNearestEntityInSight filters the world's entities to that cone and
 * range, then picks one by smallest angle or smallest distance. aimAssistManager turns the player
 * toward a chosen target and holds aimAssistInteracting true for focusTime ms, which
 * unlockAimAssistManager later clears. Until aimAssistHandle runs, maxDistance is 0 and targetMode
 * is null, so the lookup finds nothing.
 */
package steak.mapperplugin.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_2183;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_746;

import steak.mapperplugin.Command.AimAssist;

@Environment(EnvType.CLIENT)
public class AimAssistUtil {
    /**
     * Fetched once when the class loads and reused by every method.
     */
    private static final class_310 client = class_310.method_1551();

    /**
     * Mirrors whether the last aimAssistHandle call passed a target mode other than -1.
     */
    public static boolean aimAssistState = false;
    private static float yawAngle = 0f;
    private static float pitchAngle = 0f;
    private static float maxDistance = 0f;
    /**
     * Only overwritten when the mode byte is not -1, so disabling keeps the previous mode. While
     * null, neither selection branch matches and the lookup returns null.
     */
    private static AimAssist.TargetMode targetMode;

    public static boolean aimAssistInteracting = false;
    /**
     * Absolute millisecond timestamp after which unlockAimAssistManager may clear
     * aimAssistInteracting.
     */
    private static long unlockSystemTime = 0L;
    private static long focusTime = 150L;

    /**
     * Returns null when there is no world, no player, or no living non-self entity inside the cone
     * and range. Both modes use a strict comparison, so on ties the first entity in world
     * iteration order wins.
     */
    public static class_1297 getNearestEntityInSight() {
        if (client.field_1687 == null) return null;
        if (client.field_1724 != null) {
            class_746 player = client.field_1724;
            class_243 playerPos = player.method_33571();
            List<class_1297> entitiesInSight = collectRangeEntities(
                    player,
                    yawAngle,
                    pitchAngle,
                    maxDistance,
                    entity -> {
                        boolean notSelf = entity != client.field_1724;
                        boolean living = entity instanceof class_1309;
                        return notSelf && living;
                    });
            // Only null when the world vanished between the two checks.
            if (entitiesInSight == null) return null;

            class_1297 resultEntity = null;

            if (targetMode == AimAssist.TargetMode.ANGLE) {
                double minAngleDifference = Double.MAX_VALUE;
                class_1297 closestEntity = null;

                for (class_1297 entity : entitiesInSight) {
                    double yawDeviation = calculateYawDeviation(player, entity);
                    double pitchDeviation = calculatePitchDeviation(player, entity);
                    // Angle score is the sum of absolute deviations, so 10° yaw plus 5° pitch (15)
                    // loses to 12° yaw plus 0° pitch (12).
                    double angleDifference = Math.abs(yawDeviation) + Math.abs(pitchDeviation);
                    if (angleDifference < minAngleDifference) {
                        minAngleDifference = angleDifference;
                        closestEntity = entity;
                    }
                }
                resultEntity = closestEntity;
            }
            else if (targetMode == AimAssist.TargetMode.DISTANCE) {
                double minDistance = Double.MAX_VALUE;
                class_1297 closestEntity = null;
                for (class_1297 entity : entitiesInSight) {
                    // Uses the same method_33571 positions as the range test, so the winner is
                    // also the nearest by that measure.
                    double distance = playerPos.method_1022(entity.method_33571());
                    if (distance < minDistance) {
                        minDistance = distance;
                        closestEntity = entity;
                    }
                }

                resultEntity = closestEntity;
            }

            return resultEntity;
        }
        return null;
    }

    /**
     * xAngle bounds absolute yaw deviation and yAngle bounds absolute pitch deviation, both
     * inclusive. An entity exactly at maxDistance is kept, because only greater distances are
     * skipped.
     */
    private static List<class_1297> collectRangeEntities(class_746 player, float xAngle, float yAngle, float maxDistance, Predicate<? super class_1297> predicate) {
        if (client.field_1687 == null) return null;
        List<class_1297> rangeEntities = new ArrayList<>();
        Iterable<class_1297> allEntities = client.field_1687.method_18112();

        class_243 playerPos = player.method_33571();

        for (class_1297 entity : allEntities) {
            // The predicate runs before any distance or angle math, so excluded entities never
            // reach the trigonometry.
            if (!predicate.test(entity)) continue;
            double distance = playerPos.method_1022(entity.method_33571());
            if (distance > maxDistance) continue;
            double yawAngle = calculateYawDeviation(player, entity);
            double pitchAngle = calculatePitchDeviation(player, entity);
            if (Math.abs(yawAngle) <= xAngle && Math.abs(pitchAngle) <= yAngle) {
                rangeEntities.add(entity);
            }
        }
        return rangeEntities;
    }

    /**
     * Wraps into (-180, 180]. For example, 270 becomes -90 and -180 becomes 180.
     */
    private static double degreeYawNormalization(double angle){
        while (angle > 180) angle -= 360;
        while (angle <= -180) angle += 360;
        return angle;
    }

    /**
     * Clamps rather than wraps, because pitch has no circular continuation past ±90.
     */
    private static double degreePitchNormalization(double angle){
        return Math.max(-90, Math.min(90, angle));
    }

    /**
     * Signed horizontal angle from entity1's facing to the direction of entity2. A target straight
     * along +Z with yaw 0 gives atan2(1, 0) = 90°, and 90 - 0 - 90 = 0, so there is no deviation.
     */
    private static double calculateYawDeviation(class_1297 entity1, class_1297 entity2) {
        class_243 entity1Pos = entity1.method_33571();
        class_243 entity2Pos = entity2.method_33571();
        float entity1Yaw = entity1.method_36454();

        // Minecraft yaw 0 faces +Z, hence the 90 degree shift from atan2
        double yawDeviation = Math.toDegrees(
                Math.atan2(
                        entity2Pos.field_1350 - entity1Pos.field_1350,
                        entity2Pos.field_1352 - entity1Pos.field_1352
                )
        ) - entity1Yaw - 90;

        yawDeviation = degreeYawNormalization(yawDeviation);

        return yawDeviation;
    }

    /**
     * Elevation angle asin(dy / distance) plus entity1's pitch, so the deviation is zero when
     * pitch equals the negated elevation. For example, a target 1 higher at distance 2 gives 30°,
     * and pitch -30 yields 0. The clamp keeps rounding from pushing the asin argument past ±1.
     */
    private static double calculatePitchDeviation(class_1297 entity1, class_1297 entity2) {
        class_243 entity1Pos = entity1.method_33571();
        class_243 entity2Pos = entity2.method_33571();
        float entity1Pitch = entity1.method_36455();

        double distance = entity1Pos.method_1022(entity2Pos);
        double pitchDeviation = Math.toDegrees(
                Math.asin(
                        class_3532.method_15350((entity2Pos.field_1351 - entity1Pos.field_1351) / distance, -1, 1)
                )
        ) + entity1Pitch;

        pitchDeviation = degreePitchNormalization(pitchDeviation);

        return pitchDeviation;
    }

    /**
     * A mode byte of -1 disables aim assist. Any other value indexes TargetMode.values() in
     * declaration order. The angles, range and focus time are stored even when disabling.
     */
    public static void aimAssistHandle(float yawAngle, float pitchAngle, float maxDistance, byte byteTargetMode, long focusTime) {
        aimAssistState = byteTargetMode != -1;

        AimAssistUtil.yawAngle = yawAngle;
        AimAssistUtil.pitchAngle = pitchAngle;
        AimAssistUtil.maxDistance = maxDistance;
        AimAssistUtil.focusTime = focusTime;
        if (byteTargetMode != -1) AimAssistUtil.targetMode = AimAssist.TargetMode.values()[byteTargetMode];
    }

    /**
     * Each call turns the player toward the target's method_33571 position through method_5702 and
     * restarts the lock window at now + focusTime.
     */
    public static void aimAssistManager(class_746 player, class_1297 targetEntity) {
        if (player == null) return;
        if (targetEntity == null) return;
        long systemTime = System.currentTimeMillis();
        player.method_5702(class_2183.class_2184.field_9851, targetEntity.method_33571());
        aimAssistInteracting = true;
        unlockSystemTime = systemTime + focusTime;
    }

    /**
     * Intended for repeated calls. The flag stays true until the clock is strictly past
     * unlockSystemTime.
     */
    public static void unlockAimAssistManager() {
        long systemTime = System.currentTimeMillis();
        if (systemTime > unlockSystemTime) {
            aimAssistInteracting = false;
        }
    }

    /**
     * Disables aim assist with all limits and the focus time set to 0. targetMode keeps its last
     * value.
     */
    public static void reset() {
        aimAssistHandle(0, 0, 0, (byte)-1, 0);
    }
}
