// Stand-in for Minecraft (net.minecraft.client.render.Camera), intermediary names as the mod uses them.
package net.minecraft;

import org.joml.Quaternionf;
import org.joml.Vector3f;

/** Stand-in for net.minecraft.client.render.Camera: position and rotation of the view. */
public class class_4184 {
    private boolean field_18709; // ready
    private class_1922 field_18710; // area
    private class_1297 field_18711; // focusedEntity
    private float field_18717; // pitch
    private float field_18718; // yaw
    private boolean field_18719; // thirdPerson
    private float field_47549; // lastTickDelta
    private class_243 pos = class_243.field_1353;
    private final Quaternionf rotation = new Quaternionf();
    private final Vector3f horizontalPlane = new Vector3f(0, 0, -1);
    private final Vector3f verticalPlane = new Vector3f(0, 1, 0);
    private String shownView = "yaw 0.0 pitch 0.0"; // the view as last printed

    /**
     * update: the camera goes to the focused entity's eyes with its yaw and pitch; in third person
     * it turns round for the front view and backs off 4 blocks (clipToSpace finds no blocks here).
     * A changed view direction is printed as one line.
     */
    public void update(class_1922 area, class_1297 focusedEntity, boolean thirdPerson, boolean inverseView, float tickDelta) {
        field_18709 = true;
        field_18710 = area;
        field_18711 = focusedEntity;
        field_18719 = thirdPerson;
        field_47549 = tickDelta;
        method_19325(focusedEntity.method_36454(), focusedEntity.method_36455());
        method_19322(focusedEntity.method_33571());
        if (thirdPerson) {
            if (inverseView) method_19325(field_18718 + 180.0F, -field_18717);
            method_19324(-method_19318(4.0F), 0.0F, 0.0F);
        }
        String view = String.format(java.util.Locale.ROOT, "yaw %.1f pitch %.1f", field_18718 + 0.0F, field_18717 + 0.0F);
        if (!view.equals(shownView)) System.out.println("[camera] " + (shownView = view));
    }

    /** clipToSpace: the distance the camera can back off; nothing blocks it in this stand-in. */
    protected float method_19318(float desiredCameraDistance) {
        return desiredCameraDistance;
    }

    /** moveBy: forward x, up y, left z relative to the rotation. */
    protected void method_19324(float x, float y, float z) {
        Vector3f offset = new Vector3f(z, y, -x).rotate(rotation);
        method_19322(new class_243(pos.field_1352 + offset.x, pos.field_1351 + offset.y, pos.field_1350 + offset.z));
    }

    protected void method_19325(float yaw, float pitch) { // setRotation
        field_18717 = pitch;
        field_18718 = yaw;
        rotation.rotationYXZ((float) Math.PI - yaw * ((float) Math.PI / 180F), -pitch * ((float) Math.PI / 180F), 0.0F);
        horizontalPlane.set(0.0F, 0.0F, -1.0F).rotate(rotation);
        verticalPlane.set(0.0F, 1.0F, 0.0F).rotate(rotation);
    }

    protected void method_19322(class_243 pos) { this.pos = pos; } // setPos

    public class_243 method_19326() { return pos; } // getPos
    public float method_19329() { return field_18717; } // getPitch
    public float method_19330() { return field_18718; } // getYaw
    public class_1297 method_19331() { return field_18711; } // getFocusedEntity
    public boolean method_19332() { return field_18709; } // isReady
}
