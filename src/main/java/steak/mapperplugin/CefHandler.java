package steak.mapperplugin;

import com.cinemamod.mcef.MCEFBrowser;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2487;
import net.minecraft.class_310;

/**
 * Bridge to MCEF: set-up and the JavaScript waiting for a browser page to load.
 */
@Environment(EnvType.CLIENT)
public class CefHandler {
    public static void Init(class_310 client) {
    }

    public static boolean getMCEFInitState() {
        return false;
    }

    public static void CefBrowserPacketHandler(String fileName, String jsString, boolean direct) {
    }

    public static void CefBrowserPacketHandler(String fileName, String jsFunctionName, boolean direct, class_2487 storage) {
    }

    public static void executeAwaitingJavaScript(MCEFBrowser browser, String fileName) {
    }

    public static void resetAwaitingJsStrings() {
    }
}
