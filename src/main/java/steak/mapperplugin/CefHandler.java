package steak.mapperplugin;

import com.cinemamod.mcef.MCEF;
import com.cinemamod.mcef.MCEFBrowser;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2514;
import net.minecraft.class_2520;
import net.minecraft.class_310;

import org.cef.browser.CefMessageRouter;

import steak.mapperplugin.Screen.MCJSQueryHandler;

/**
 * Bridge to MCEF: set-up and the JavaScript waiting for a browser page to load.
 */
@Environment(EnvType.CLIENT)
public class CefHandler {
    private static boolean mcefInitState = false;
    /**
     * Scripts in the order they came. A null fileName means direct: the next loaded page runs it,
     * whatever its file.
     */
    private static final List<AwaitingJs> awaitingJsStrings = new ArrayList<>();

    private record AwaitingJs(String fileName, String jsString) {
    }

    /**
     * Called once, when the title screen first shows. The pages' queries (window.cefQuery) go to
     * MCJSQueryHandler. JCEF gives no router when its native part is missing; the pages then get
     * no answers, but the browser still works.
     */
    public static void Init(class_310 client) {
        mcefInitState = MCEF.isInitialized();
        if (!mcefInitState) {
            MapperPlugin.LOGGER.error("MCEF is not initialized, web GUIs are off");
            return;
        }
        CefMessageRouter router = CefMessageRouter.create(new MCJSQueryHandler());
        if (router != null) MCEF.getClient().getHandle().addMessageRouter(router);
    }

    public static boolean getMCEFInitState() {
        return mcefInitState;
    }

    /**
     * Keeps the script until the page named fileName (or, when direct, any page) has loaded.
     */
    public static void CefBrowserPacketHandler(String fileName, String jsString, boolean direct) {
        awaitingJsStrings.add(new AwaitingJs(direct ? null : fileName, jsString));
    }

    /**
     * Keeps a call of the function with the storage as its one argument, a JSON object.
     */
    public static void CefBrowserPacketHandler(String fileName, String jsFunctionName, boolean direct, class_2487 storage) {
        CefBrowserPacketHandler(fileName, jsFunctionName + "(" + toJson(storage) + ");", direct);
    }

    /**
     * Called every tick by the open BrowserScreen once its page has loaded: runs, once each, the
     * scripts for its file and the direct ones.
     */
    public static void executeAwaitingJavaScript(MCEFBrowser browser, String fileName) {
        awaitingJsStrings.removeIf(js -> {
            if (js.fileName() != null && !js.fileName().equals(fileName)) return false;
            browser.executeJavaScript(js.jsString(), browser.getURL(), 0);
            return true;
        });
    }

    public static void resetAwaitingJsStrings() {
        awaitingJsStrings.clear();
    }

    /**
     * Compounds become objects, lists arrays, numbers numbers (bytes, so booleans, too) and any
     * other value its text.
     */
    private static JsonElement toJson(class_2520 nbt) {
        if (nbt instanceof class_2487 compound) {
            JsonObject object = new JsonObject();
            for (String key : compound.method_10541()) object.add(key, toJson(compound.method_10580(key)));
            return object;
        }
        if (nbt instanceof class_2499 list) {
            JsonArray array = new JsonArray();
            for (class_2520 element : list) array.add(toJson(element));
            return array;
        }
        if (nbt instanceof class_2514 number) return new JsonPrimitive(number.method_10702());
        return new JsonPrimitive(nbt.method_10714());
    }
}
