/*
 * Screen that shows an MCEF browser page from GUINetwork.URL as a textured quad inset by margins
 * from GUINetwork. It forwards mouse and key input to the browser in browser pixel coordinates.
 * method_25426 creates and sizes the browser once. method_25393 runs pending JavaScript for the
 * page's file name whenever loading is done, and method_25432 closes the browser so a later
 * method_25426 makes a new one. While GUINetwork.BROWSER_FORCE is set, ordinary closing is ignored
 * and an "x" button is added. GUINetwork.BROWSER_BLUR decides whether method_25420 draws a blur.
 */
package steak.mapperplugin.Screen;

import com.cinemamod.mcef.MCEF;
import com.cinemamod.mcef.MCEFBrowser;
import com.mojang.blaze3d.systems.RenderSystem;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_286;
import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_290;
import net.minecraft.class_293;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_757;
import net.minecraft.class_7919;

import steak.mapperplugin.CefHandler;
import steak.mapperplugin.Network.GUINetwork;

@SuppressWarnings("unused")
@Environment(EnvType.CLIENT)
public class BrowserScreen extends class_437 {

    /**
     * Null until method_25426 creates it and again after method_25432; the rendering, resize and
     * input paths check for null.
     */
    private MCEFBrowser browser;
    private final class_310 minecraft = class_310.method_1551();

    public BrowserScreen(class_2561 text) {
        super(text);
    }

    /**
     * Last path segment of the URL without its query, handed to CefHandler to pick the JavaScript
     * to run.
     */
    public String fileName;

    @Override
    protected void method_25426() {
        super.method_25426();

        if (browser == null) {
            String url = GUINetwork.URL;
            int end = url.contains("?") ? url.indexOf("?") : url.length();
            fileName = url.substring(url.lastIndexOf("/", end) + 1, end);
            // Margins can use up the whole window: with offset "100v" each side is width * 100 *
            // 0.005 = half the width, so scaleX gives 0 and the screen closes with an error
            // message instead of making a browser.
            if (scaleX(field_22789) > 0 && scaleY(field_22790) > 0) {
                browser = MCEF.createBrowser(url, true, 0, 0);
                resizeBrowser();
            } else {
                // Calls super directly, because this class's close override ignores the request
                // while BROWSER_FORCE is set.
                super.method_25419();
                if (field_22787 != null && field_22787.field_1724 != null)
                    field_22787.field_1724.method_43496(class_2561.method_30163("§c提供了意外的参数！ 请检查传入参数是否合法."));
            }
        }

        if (GUINetwork.BROWSER_FORCE) {
            // A 14×14 button, 3 from the top and 17 from the right edge. It closes the browser and
            // clears the screen directly, so it still works while the normal close is ignored.
            class_4185 button = class_4185.method_46430(class_2561.method_30163("x"), btn -> {
                browser.close();
                if (field_22787 != null) field_22787.method_1507(null);
            }).method_46434(field_22789 - 17, 3, 14, 14).method_46436(class_7919.method_47407(class_2561.method_43470("关闭"))).method_46431();
            method_37063(button);
        }
    }

    public void updateBrowserUrl() {
        browser.loadURL(GUINetwork.URL);
    }

    @Override
    public void method_25393() {
        if (!browser.isLoading()) CefHandler.executeAwaitingJavaScript(browser, fileName);
    }

    /**
     * 计算中央平面距离左/上边距离
     */
    private int fixOffset(String offset, double windowAxis) {
        // A "v" offset is a share of the window axis: "10v" on a 400-wide screen gives 400 * 10 *
        // 0.005 = 20, so the two margins together take 10%. A prefix that is not numeric makes
        // Double.parseDouble throw NumberFormatException.
        if (offset.endsWith("v")) {
            double fv = Double.parseDouble(offset.substring(0, offset.length() - 1));
            fv = windowAxis * fv * 0.005; //需要注意 参数为负时 加减号
            return (int) fv;
        }
        // "12px" gives 12 and "12.7px" truncates to 12; every "px" in the string is removed before
        // parsing.
        if (offset.endsWith("px")) {
            double dpx = Double.parseDouble(offset.replace("px", ""));
            return (int) dpx;
        }

        // Any other suffix, including a bare number, means no margin.
        return 0;
    }

    private int mouseX(double in) {
        // Removes the left margin, then multiplies by the window's method_4495 factor. With a 20
        // margin and factor 2, screen x 50 becomes browser x (50 - 20) * 2 = 60.
        return (int) ((in - fixOffset(GUINetwork.BROWSER_DRAW_OFFSET_X, field_22789)) * minecraft.method_22683().method_4495());
    }

    private int mouseY(double in) {
        return (int) ((in - fixOffset(GUINetwork.BROWSER_DRAW_OFFSET_Y, field_22790)) * minecraft.method_22683().method_4495());
    }

    private int scaleX(double in) {
        // Size in browser pixels is the span minus both margins, times the factor: width 400,
        // margin 20, factor 2 gives (400 - 40) * 2 = 720.
        return (int) ((in - fixOffset(GUINetwork.BROWSER_DRAW_OFFSET_X, field_22789) * 2) * minecraft.method_22683().method_4495());
    }

    private int scaleY(double in) {
        return (int) ((in - fixOffset(GUINetwork.BROWSER_DRAW_OFFSET_Y, field_22790) * 2) * minecraft.method_22683().method_4495());
    }

    private void resizeBrowser() {
        // Below 101 scaled units on either axis the resize is skipped, and the browser keeps its
        // last size.
        if (browser != null && field_22789 > 100 && field_22790 > 100) {
            browser.resize(scaleX(field_22789), scaleY(field_22790));
        }
    }

    @Override
    public void method_25410(class_310 client, int width, int height) {
        super.method_25410(client, width, height);
        resizeBrowser();
    }

    @Override
    public void method_25419() {
        // While forced, closing is a no-op; MCJSQueryHandler's "closeGUI" clears BROWSER_FORCE
        // before calling this so it goes through.
        if (!GUINetwork.BROWSER_FORCE) {
            if (browser != null) {
                browser.close();
            }
            super.method_25419();
        }
    }

    /**
     * Another screen took this one's place, the client left the world, or close went through: the
     * browser is closed, and a new one is made if the screen shows again.
     */
    @Override
    public void method_25432() {
        if (browser != null) {
            browser.close();
            browser = null;
        }
    }

    @Override
    public void method_25394(class_332 drawContext, int mouseX, int mouseY, float delta) {
        super.method_25394(drawContext, mouseX, mouseY, delta);

        if (browser != null) {
            RenderSystem.enableBlend();
            RenderSystem.blendFunc(770, 771);
            RenderSystem.setShader(class_757::method_34543);

            if (browser.isLoading()) {
                // While the page loads, a zero-scale push and pop runs and no quad is drawn.
                drawContext.method_51448().method_22903();
                drawContext.method_51448().method_22905(0.0F, 0.0F, 0.0F);
                drawContext.method_51448().method_22909();
            } else if (browser.getRenderer() != null) {
                RenderSystem.setShaderTexture(0, browser.getRenderer().getTextureID());
                class_287 buffer = class_289.method_1348().method_60827(class_293.class_5596.field_27382, class_290.field_1575);


                // Corners use the same margins as scaleX and scaleY, so the quad covers the area
                // whose size the browser was given.
                int x1 = fixOffset(GUINetwork.BROWSER_DRAW_OFFSET_X, field_22789);
                int y1 = fixOffset(GUINetwork.BROWSER_DRAW_OFFSET_Y, field_22790);

                int x2 = field_22789 - fixOffset(GUINetwork.BROWSER_DRAW_OFFSET_X, field_22789);
                int y2 = field_22790 - fixOffset(GUINetwork.BROWSER_DRAW_OFFSET_Y, field_22790);

                // Corners go bottom-left, bottom-right, top-right, top-left. Texture v is 1 at y2
                // and 0 at y1, so the page's top is drawn at the top, in opaque white so the
                // texture's colours are unchanged.
                buffer.method_22912(x1, y2, 0.0F).method_22913(0.0F, 1.0F).method_1336(255, 255, 255, 255);
                buffer.method_22912(x2, y2, 0.0F).method_22913(1.0F, 1.0F).method_1336(255, 255, 255, 255);
                buffer.method_22912(x2, y1, 0.0F).method_22913(1.0F, 0.0F).method_1336(255, 255, 255, 255);
                buffer.method_22912(x1, y1, 0.0F).method_22913(0.0F, 0.0F).method_1336(255, 255, 255, 255);
                class_286.method_43433(buffer.method_60800());
            }

            RenderSystem.disableBlend();
        }

    }

    public void method_25420(class_332 drawContext, int mouseX, int mouseY, float delta) {
        // Without BROWSER_BLUR nothing is drawn here.
        if (this.field_22787 != null && GUINetwork.BROWSER_BLUR) {
            this.method_52752(drawContext);
        }
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (browser != null) {
            // The browser gets coordinates converted by mouseX and mouseY and is focused. The
            // event still goes to super so widgets such as the close button see the click.
            browser.sendMousePress(mouseX(mouseX), mouseY(mouseY), button);
            browser.setFocus(true);
        }
        return super.method_25402(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontal, double vertical) {
        if (browser != null)
            browser.sendMouseWheel(mouseX(mouseX), mouseY(mouseY), vertical, 0);
        return super.method_25401(mouseX, mouseY, horizontal, vertical);
    }

    @Override
    public boolean method_25406(double mouseX, double mouseY, int button) {
        if (browser != null) {
            browser.sendMouseRelease(mouseX(mouseX), mouseY(mouseY), button);
            browser.setFocus(true);
        }
        return super.method_25406(mouseX, mouseY, button);
    }

    @Override
    public void method_16014(double mouseX, double mouseY) {
        if (browser != null) {
            browser.sendMouseMove(mouseX(mouseX), mouseY(mouseY));
        }
        super.method_16014(mouseX, mouseY);
    }

    @Override
    public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        return super.method_25403(mouseX, mouseY, button, deltaX, deltaY);
    }


    @Override
    public boolean method_25404(int keycode, int scanCode, int modifiers) {
        if (browser != null) {
            browser.sendKeyPress(keycode, scanCode, modifiers);
            browser.setFocus(true);
        }
        return super.method_25404(keycode, scanCode, modifiers);
    }

    @Override
    public boolean method_16803(int keyCode, int scanCode, int modifiers) {
        if (browser != null) {
            browser.sendKeyRelease(keyCode, scanCode, modifiers);
            browser.setFocus(true);
        }
        return super.method_16803(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean method_25400(char chr, int modifiers) {
        // A zero char is dropped, reaching neither the browser nor super.
        if (chr == 0) {
            return false;
        }
        if (browser != null) {
            browser.sendKeyTyped(chr, modifiers);
            browser.setFocus(true);
        }
        return super.method_25400(chr, modifiers);
    }

    @Override
    public boolean method_25421() {
        return false;
    }
}
