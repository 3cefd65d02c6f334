// Stand-in for Minecraft (net.minecraft.world.timer.TimerCallback), intermediary names as the mod uses them.
package net.minecraft;

public interface class_234<T> {
    void method_974(T server, class_236<T> events, long time); // call

    /** Stand-in for net.minecraft.world.timer.TimerCallback$Serializer: saves one kind of callback under an id. */
    abstract class class_235<T, C extends class_234<T>> {
        private final class_2960 id;
        private final Class<?> callbackClass;

        public class_235(class_2960 id, Class<?> callbackClass) {
            this.id = id;
            this.callbackClass = callbackClass;
        }

        public class_2960 getId() { return id; }
        public Class<?> getCallbackClass() { return callbackClass; }

        public abstract void method_975(class_2487 nbt, C callback); // serialize

        public abstract C method_976(class_2487 nbt); // deserialize
    }
}
