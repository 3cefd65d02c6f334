// Stand-in for Minecraft (net.minecraft.world.timer.Timer), intermediary names as the mod uses them.
package net.minecraft;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** Named callbacks due at a world time; the server tick runs the due ones. */
public class class_236<T> {
    private final class_233<T> serializer;
    private final List<Event<T>> events = new ArrayList<>();
    private long counter;

    private record Event<T>(long triggerTime, long id, String name, class_234<T> callback) {
    }

    public class_236(class_233<T> serializer) {
        this.serializer = serializer;
    }

    public void method_985(String name, long triggerTime, class_234<T> callback) { // setEvent
        events.add(new Event<>(triggerTime, counter++, name, callback));
    }

    public int method_22593(String name) { // remove
        int before = events.size();
        events.removeIf(event -> event.name().equals(name));
        return before - events.size();
    }

    public int size() {
        return events.size();
    }

    /** Runs, in order, every event due at or before the time. */
    public void processEvents(T server, long time) {
        List<Event<T>> due = events.stream().filter(e -> e.triggerTime() <= time)
                .sorted(Comparator.comparingLong(Event<T>::triggerTime).thenComparingLong(Event::id)).toList();
        events.removeAll(due);
        for (Event<T> event : due) {
            System.out.println("[timer] runs " + event.name());
            event.callback().method_974(server, this, time);
        }
    }

    /** The events with their callbacks written by the registered serializers, as a world saves them. */
    public class_2499 toNbt() {
        class_2499 list = new class_2499();
        for (Event<T> event : events) {
            class_2487 nbt = new class_2487();
            nbt.method_10582("Name", event.name());
            nbt.method_10544("TriggerTime", event.triggerTime());
            nbt.method_10566("Callback", serializer.serialize(event.callback()));
            list.add(nbt);
        }
        return list;
    }
}
