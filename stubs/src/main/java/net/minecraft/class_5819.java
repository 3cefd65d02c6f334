// Stand-in for Minecraft (net.minecraft.util.math.random.Random), intermediary names as the mod uses them.
package net.minecraft;

/** Stand-in for net.minecraft.util.math.random.Random. */
public interface class_5819 {
    int method_43048(int bound); // nextInt

    float nextFloat();

    double nextDouble();

    static class_5819 create() {
        java.util.Random random = new java.util.Random();
        return new class_5819() {
            public int method_43048(int bound) { return random.nextInt(bound); }

            public float nextFloat() { return random.nextFloat(); }

            public double nextDouble() { return random.nextDouble(); }
        };
    }
}
