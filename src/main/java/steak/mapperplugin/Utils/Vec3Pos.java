/*
 * Angle math for placing points. toAbsolutePos turns a local offset into world axes from a
 * rotation, and rotatePointsVec3 turns a list of points about a center by per-axis angles in
 * degrees.
 */
package steak.mapperplugin.Utils;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_241;
import net.minecraft.class_243;
import net.minecraft.class_3532;

public class Vec3Pos {

    /**
     * 将局部坐标 (vec3d) 转换为绝对坐标
     * @param rotation 玩家旋转信息
     * @param localPos 局部坐标
     * @return 绝对坐标
     */
    public static class_243 toAbsolutePos(class_241 rotation, class_243 localPos) {
        // field_1342 drives the yaw terms and field_1343 the pitch terms. With both at 0, forward
        // is (0,0,1) and up is (0,1,0).
        float yawCos = class_3532.method_15362((rotation.field_1342 + 90.0f) * ((float) Math.PI / 180));
        float yawSin = class_3532.method_15374((rotation.field_1342 + 90.0f) * ((float) Math.PI / 180));
        float pitchCos = class_3532.method_15362(-rotation.field_1343 * ((float) Math.PI / 180));
        float pitchSin = class_3532.method_15374(-rotation.field_1343 * ((float) Math.PI / 180));
        float upCos = class_3532.method_15362((-rotation.field_1343 + 90.0f) * ((float) Math.PI / 180));
        float upSin = class_3532.method_15374((-rotation.field_1343 + 90.0f) * ((float) Math.PI / 180));

        class_243 basisForward = new class_243(yawCos * pitchCos, pitchSin, yawSin * pitchCos);
        // Up uses pitch shifted by 90 degrees in the same vertical plane, so it stays
        // perpendicular to forward: cos p·cos(p+90) + sin p·sin(p+90) = 0.
        class_243 basisUp = new class_243(yawCos * upCos, upSin, yawSin * upCos);
        class_243 basisRight = basisForward.method_1036(basisUp).method_1021(-1.0);

        // Local z scales forward, y scales up and x scales right. The result is an offset only,
        // with no position added.
        double x = basisForward.field_1352 * localPos.field_1350 + basisUp.field_1352 * localPos.field_1351 + basisRight.field_1352 * localPos.field_1352;
        double y = basisForward.field_1351 * localPos.field_1350 + basisUp.field_1351 * localPos.field_1351 + basisRight.field_1351 * localPos.field_1352;
        double z = basisForward.field_1350 * localPos.field_1350 + basisUp.field_1350 * localPos.field_1351 + basisRight.field_1350 * localPos.field_1352;

        return new class_243(x, y, z);
    }

    /**
     * 对给定点列表进行旋转
     * @param points 要旋转的点列表
     * @param axis 旋转轴（使用角度）
     * @param center 旋转中心
     * @return 旋转后的点列表
     */
    public static List<class_243> rotatePointsVec3(List<class_243> points, class_243 axis, class_243 center) {
        // Each point is shifted to the center, rotated about Z, then X, then Y, and shifted back.
        // Changing the order changes the result, since rotations do not commute. An empty list
        // gives an empty list.
        List<class_243> rotatedPoints = new ArrayList<>();

        // 将角度转换为弧度
        double angleX = Math.toRadians(axis.field_1352);
        // The Y angle is negated, so a positive axis.y turns opposite to rotateAroundY's own sign.
        double angleY = Math.toRadians(-axis.field_1351);
        double angleZ = Math.toRadians(axis.field_1350);

        for (class_243 point : points) {
            // 移其到旋转中心
            class_243 translatedPoint = new class_243(
                    point.field_1352 - center.field_1352,
                    point.field_1351 - center.field_1351,
                    point.field_1350 - center.field_1350
            );

            // 依次绕 Z, X, Y 轴旋转
            class_243 rotatedAroundZ = rotateAroundZ(translatedPoint, angleZ);
            class_243 rotatedAroundX = rotateAroundX(rotatedAroundZ, angleX);
            class_243 rotatedAroundY = rotateAroundY(rotatedAroundX, angleY);

            // 将点移回到原来的位置
            class_243 finalRotatedPoint = new class_243(
                    rotatedAroundY.field_1352 + center.field_1352,
                    rotatedAroundY.field_1351 + center.field_1351,
                    rotatedAroundY.field_1350 + center.field_1350
            );

            // 添加到旋转后点的列表中
            rotatedPoints.add(finalRotatedPoint);
        }

        return rotatedPoints;
    }

    /**
     * 绕 X 轴旋转
     * @param point 要旋转的点
     * @param angle 旋转角度（弧度）
     * @return 旋转后的点
     */
    private static class_243 rotateAroundX(class_243 point, double angle) {
        double cos = Math.cos(angle);
        double sin = Math.sin(angle);

        // Example at 90 degrees: (0,1,0) becomes (0,0,1).
        double y = point.field_1351 * cos - point.field_1350 * sin;
        double z = point.field_1351 * sin + point.field_1350 * cos;

        return new class_243(point.field_1352, y, z);
    }

    /**
     * 绕 Y 轴旋转
     * @param point 要旋转的点
     * @param angle 旋转角度（弧度）
     * @return 旋转后的点
     */
    private static class_243 rotateAroundY(class_243 point, double angle) {
        double cos = Math.cos(angle);
        double sin = Math.sin(angle);

        // Example at 90 degrees: (1,0,0) becomes (0,0,-1).
        double x = point.field_1352 * cos + point.field_1350 * sin;
        double z = -point.field_1352 * sin + point.field_1350 * cos;

        return new class_243(x, point.field_1351, z);
    }

    /**
     * 绕 Z 轴旋转
     * @param point 要旋转的点
     * @param angle 旋转角度（弧度）
     * @return 旋转后的点
     */
    private static class_243 rotateAroundZ(class_243 point, double angle) {
        double cos = Math.cos(angle);
        double sin = Math.sin(angle);

        // Example at 90 degrees: (1,0,0) becomes (0,1,0).
        double x = point.field_1352 * cos - point.field_1351 * sin;
        double y = point.field_1352 * sin + point.field_1351 * cos;

        return new class_243(x, y, point.field_1350);
    }
}
