// Stand-in for Minecraft (net.minecraft.client.toast.ToastManager), intermediary names as the mod uses them.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for net.minecraft.client.toast.ToastManager: add() shows a toast ("[toast] Name");
 * the host may call draw (draw) with the time to draw the visible ones and drop hidden ones.
 */
public class class_374 {
    private final class_310 client;
    private final List<class_368> toasts = new ArrayList<>();
    private final List<Long> shownAt = new ArrayList<>();

    public class_374(class_310 client) {
        this.client = client;
    }

    public class_310 method_1995() { return client; } // getClient
    public double method_48221() { return 1.0; } // getNotificationDisplayTimeMultiplier

    public void method_1999(class_368 toast) { // add
        toasts.add(toast);
        shownAt.add(System.currentTimeMillis());
        String name = toast.getClass().getSimpleName();
        System.out.println("[toast] " + (name.isEmpty() ? toast.getClass().getName() : name));
    }
}
