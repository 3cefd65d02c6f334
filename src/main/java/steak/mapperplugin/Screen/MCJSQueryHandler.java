/*
 * JCEF query handler for pages in the browser screen. "command:<text>" runs text as a player
 * command, but only when the calling frame's URL has the same origin as GUINetwork.URL and
 * field_1724 exists. "closeGUI" lifts BROWSER_FORCE and closes the current screen, and
 * "playerList" replies with the UUIDs from method_2880. Any request not handled returns false.
 */
package steak.mapperplugin.Screen;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_437;

import org.cef.browser.CefBrowser;
import org.cef.browser.CefFrame;
import org.cef.callback.CefQueryCallback;
import org.cef.handler.CefMessageRouterHandler;

import steak.mapperplugin.Network.GUINetwork;

@Environment(EnvType.CLIENT)
public class MCJSQueryHandler implements CefMessageRouterHandler {
    private final class_310 client = class_310.method_1551();

    @Override
    public boolean onQuery(CefBrowser browser, CefFrame frame, long queryId, String request, boolean persistent, CefQueryCallback callback) {

        if (request.startsWith("command:")) {
            String command = request.substring("command:".length());
            // Origin means scheme and host, both without regard to case, plus port; paths and
            // queries are ignored. A null frame never matches.
            if (!isSameOrigin(frame != null ? frame.getURL() : null, GUINetwork.URL)) {
                return false;
            }
            // With no field_1724 the command is dropped and control falls through to the final
            // false.
            if (client.field_1724 != null) {
                client.field_1724.field_3944.method_45730(command);
                return true;
            }
        }

        if (request.equals("closeGUI")) {
            class_437 screen = client.field_1755;
            if (screen != null) {
                // BROWSER_FORCE is cleared first, since while it is set BrowserScreen ignores the
                // close call below.
                GUINetwork.BROWSER_FORCE = false;
                screen.method_25419();
            }
            // Answers true even when no screen is open.
            return true;
        }

        if (request.equals("playerList")) {
            if (client.method_1562() != null) {
                // Replies with Set.toString, such as "[uuid-a, uuid-b]"; duplicate ids collapse
                // and the order is not fixed.
                Set<UUID> players = client.method_1562().method_2880().stream().map(pl -> pl.method_2966().getId()).collect(Collectors.toSet());
                callback.success(players.toString());
                return true;
            }
        }

        return false;
    }

    private static boolean isSameOrigin(String frameUrl, String expectedUrl) {
        if (frameUrl == null || expectedUrl == null) return false;
        try {
            URI actual = new URI(frameUrl);
            URI expected = new URI(expectedUrl);
            return actual.getScheme() != null && actual.getScheme().equalsIgnoreCase(expected.getScheme())
                    && Objects.equals(actual.getHost() == null ? null : actual.getHost().toLowerCase(),
                    expected.getHost() == null ? null : expected.getHost().toLowerCase())
                    && actual.getPort() == expected.getPort();
        } catch (URISyntaxException e) {
            return false;
        }
    }

    @Override
    public void onQueryCanceled(CefBrowser browser, CefFrame frame, long queryId) {
    }

    @Override
    public void setNativeRef(String identifier, long nativeRef) {

    }

    @Override
    public long getNativeRef(String identifier) {
        return 0;
    }
}
