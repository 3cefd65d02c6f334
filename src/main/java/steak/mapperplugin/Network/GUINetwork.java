/*
 * Client-side receivers for three server payloads that drive an embedded browser screen. The GUI
 * payload dismisses the screen that is open when its url is the literal "null". Any other url is
 * rewritten if needed and stored with the draw offsets and the force and blur flags in public
 * static fields, all before a BrowserScreen is opened or an open one is told to updateBrowserUrl.
 * The other two payloads forward JavaScript text, or a function name with a class_2487 storage, to
 * CefHandler, but only when the "mcef" mod is loaded.
 */
package steak.mapperplugin.Network;

import java.nio.file.Path;
import java.util.Objects;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_437;
import net.minecraft.class_634;

import steak.mapperplugin.CefHandler;
import steak.mapperplugin.MapperPluginClient;
import steak.mapperplugin.Packet.Server.CefBrowserPacketPayload;
import steak.mapperplugin.Packet.Server.GUIPayload;
import steak.mapperplugin.Screen.BrowserScreen;

@Environment(EnvType.CLIENT)
public class GUINetwork implements INetwork{
    /**
     * 存储网页url网址
     */
    public static String URL;
    /**
     * Offset strings such as "0px", overwritten by every GUI payload that is not a close signal.
     */
    public static String BROWSER_DRAW_OFFSET_X = "0px";
    public static String BROWSER_DRAW_OFFSET_Y = "0px";
    /**
     * BROWSER_FORCE is also set back to false when a "null" url closes a screen; BROWSER_BLUR
     * stays true until a payload says otherwise.
     */
    public static Boolean BROWSER_FORCE = false;
    public static Boolean BROWSER_BLUR = true;
    @Override
    public void register() {
        ClientPlayNetworking.registerGlobalReceiver(GUIPayload.ID, (payload, context) -> {
            String url = payload.url();
            // Captured once here, so the queued closing task acts on this screen even if another
            // has been opened by the time it runs.
            class_437 currentScreen = context.client().field_1755;
            // The close signal is the literal string "null", not a Java null; when no screen is
            // open nothing happens.
            if (Objects.equals(url, "null")){
                context.client().execute(() -> {
                    if (currentScreen != null) {
                        BROWSER_FORCE = false;
                        currentScreen.method_25419();
                    }
                });
            }else {
                if (url.startsWith("mc://")) {
                    Path path = FabricLoader.getInstance().getGameDir();
                    url = "file://" + url.replace("mc://", path.toString().replaceAll("\\\\", "/"));
                }
                URL = url;
                BROWSER_DRAW_OFFSET_X = payload.offsetX();
                BROWSER_DRAW_OFFSET_Y = payload.offsetY();
                BROWSER_FORCE = payload.force();
                BROWSER_BLUR = payload.blur();
                // The stored values are kept whatever follows. With MCEF loaded and initialised a
                // browser opens or updates; if some other screen is open nothing is shown. Not
                // initialised gives a red chat line; no MCEF gives the translated
                // client.mcef.error line.
                if (MapperPluginClient.getModLoaded("mcef")) {
                    if (CefHandler.getMCEFInitState()) {
                        if (currentScreen == null) {
                            context.client().execute(() -> context.client().method_1507(new BrowserScreen(class_2561.method_43470("MC_EF Browser"))));
                        } else if (currentScreen instanceof BrowserScreen) {
                            ((BrowserScreen) currentScreen).updateBrowserUrl();
                        }
                    } else {
                        context.player().method_43496(class_2561.method_43470("MCEF 尚未初始化！").method_54663(-2142128));
                    }
                } else {
                    context.player().method_43496(class_2561.method_43471("client.mcef.error").method_54663(-2142128));
                }
            }
        });
        ClientPlayNetworking.registerGlobalReceiver(CefBrowserPacketPayload.SendJsString.ID, (payload, context) -> {
            String fileName = payload.fileName();
            String jsString = payload.jsString();
            boolean direct = payload.direct();
            // Without the mcef mod this payload is dropped with no message.
            if (MapperPluginClient.getModLoaded("mcef"))
                CefHandler.CefBrowserPacketHandler(fileName, jsString, direct);
        });
        ClientPlayNetworking.registerGlobalReceiver(CefBrowserPacketPayload.RunFunctionWithParameters.ID, (payload, context) -> {
            String fileName = payload.fileName();
            String jsFunctionName = payload.jsFunctionName();
            boolean direct = payload.direct();
            class_2487 storage = payload.storage();
            if (MapperPluginClient.getModLoaded("mcef"))
                CefHandler.CefBrowserPacketHandler(fileName, jsFunctionName, direct, storage);
        });
    }

    @Override
    public void onClientDisconnected(class_634 handler, class_310 client) {
        // Only the JS strings CefHandler is waiting on are cleared; URL, offsets and flags keep
        // their last values.
        CefHandler.resetAwaitingJsStrings();
    }
}
