/*
 * Finds what a ray from an entity hits. One overload tests entity boxes only, and the other
 * combines a block hit with an entity search and clamps the result to the reach.
 */
package steak.mapperplugin.Utils;

import java.util.List;
import java.util.Optional;

import net.minecraft.class_1297;
import net.minecraft.class_1675;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_3532;
import net.minecraft.class_3965;
import net.minecraft.class_3966;

public class RaycastHelper {

    /**
     * Gathers entities passing method_5805 and method_5863 whose boxes meet the start-to-end box
     * grown by 1. It keeps the box hit nearest start and returns null if none is closer than
     * maxDistance. Distances are compared squared: with maxDistance 5 the limit is 25, so a hit 4
     * away (16) is kept.
     */
    public static class_3966 findCrosshairTarget(class_1297 camera, class_243 start, class_243 end, double maxDistance) {
        class_1937 world = camera.method_37908();

        // 创建包含整个射线路径的边界框
        class_238 searchBox = new class_238(start, end).method_1014(1.0); // 扩展边界框以包含实体边界

        // 获取所有与边界框相交的实体
        List<class_1297> entities = world.method_8333(camera, searchBox, (candidate) -> candidate.method_5805() && candidate.method_5863());

        class_1297 closestEntity = null;
        class_243 closestHitPos = null;
        double closestDistanceSq = maxDistance * maxDistance; // 初始化为最大距离的平方

        for (class_1297 entity : entities) {
            class_238 entityBox = entity.method_5829();
            // 检查射线是否与实体边界框相交
            Optional<class_243> hitOptional = entityBox.method_992(start, end);
            if (hitOptional.isPresent()) {
                class_243 hitPos = hitOptional.get();
                double distanceSq = start.method_1025(hitPos); // 计算距离的平方
                if (distanceSq < closestDistanceSq) {
                    closestDistanceSq = distanceSq;
                    closestEntity = entity;
                    closestHitPos = hitPos;
                }
            }
        }

        // 如果找到最近的实体，返回 EntityHitResult
        return closestEntity != null ? new class_3966(closestEntity, closestHitPos) : null;
    }

    /**
     * The block hit comes from method_5745 first. If it is not of type field_1333, its squared
     * distance bounds the entity search and its distance replaces maxDistance. The search box is
     * the camera box stretched along the look direction and grown by 1.
     */
    public static class_239 findCrosshairTarget(class_1297 camera, double maxDistance) {
        class_243 start = camera.method_5836(1.0F);
        class_243 direction = camera.method_5720();
        class_243 end = start.method_1019(direction.method_1021(maxDistance));

        double entityCheckDistance = class_3532.method_33723(maxDistance);
        class_239 hitResult = camera.method_5745(maxDistance, 1.0F, false);
        double hitDistance = hitResult.method_17784().method_1025(start);

        if (hitResult.method_17783() != class_239.class_240.field_1333) {
            entityCheckDistance = hitDistance;
            maxDistance = Math.sqrt(hitDistance);
        }

        class_238 box = camera.method_5829().method_18804(direction.method_1021(maxDistance)).method_1009(1.0, 1.0, 1.0);

        class_3966 entityHitResult = class_1675.method_18075(camera, start, end, box, entity -> !entity.method_7325() && entity.method_5863(), entityCheckDistance);


        // An entity wins only if strictly nearer than the block hit. Either result then passes
        // through ensureTargetInRange.
        return entityHitResult != null && entityHitResult.method_17784().method_1025(start) < hitDistance
                ? ensureTargetInRange(entityHitResult, start, maxDistance)
                : ensureTargetInRange(hitResult, start, maxDistance);
    }

    /**
     * A hit that fails method_24802 against the camera position is replaced by a block result
     * built with method_17778. That result uses the direction toward the hit and the block
     * containing the hit point.
     */
    private static class_239 ensureTargetInRange(class_239 hitResult, class_243 cameraPos, double interactionRange) {
        class_243 hitPos = hitResult.method_17784();
        if (!hitPos.method_24802(cameraPos, interactionRange)) {
            class_2350 direction = class_2350.method_10142(hitPos.field_1352 - cameraPos.field_1352, hitPos.field_1351 - cameraPos.field_1351, hitPos.field_1350 - cameraPos.field_1350);
            return class_3965.method_17778(hitPos, direction, class_2338.method_49638(hitPos));
        } else {
            return hitResult;
        }
    }
}
