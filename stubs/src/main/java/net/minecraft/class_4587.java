// Stand-in for Minecraft (net.minecraft.client.util.math.MatrixStack), intermediary names as the mod uses them.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;
import org.joml.Matrix4f;
import org.joml.Vector3f;

/** Stand-in for net.minecraft.client.util.math.MatrixStack: a stack of position matrices. */
public class class_4587 {
    private final Deque<Matrix4f> stack = new ArrayDeque<>();
    private int pushes;
    private int group;

    public class_4587() {
        stack.push(new Matrix4f());
    }

    public void method_22903() { // push
        if (stack.size() == 1) group = ++pushes;
        stack.push(new Matrix4f(stack.peek()));
    }

    public void method_22909() { // pop
        if (stack.size() == 1) throw new IllegalStateException("Pose stack is empty");
        stack.pop();
    }

    public void method_46416(float x, float y, float z) { stack.peek().translate(x, y, z); }
    public void method_22905(float x, float y, float z) { stack.peek().scale(x, y, z); }

    /** Which outermost push the current matrix belongs to; 0 when nothing is pushed. */
    int group() { return stack.size() == 1 ? 0 : group; }

    float x(float x, float y) { return stack.peek().transformPosition(new Vector3f(x, y, 0)).x; }
    float y(float x, float y) { return stack.peek().transformPosition(new Vector3f(x, y, 0)).y; }
}
