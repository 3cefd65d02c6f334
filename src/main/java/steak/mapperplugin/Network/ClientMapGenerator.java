/*
 * Turns an image at a web address into map colour data at the server's request. The address check
 * and MapUtil's conversion, at the requested width, height and mode, both run off the client
 * thread. One MapGeneratorPayload.Client is then sent back for each byte array produced. Any
 * failure along the way, a rejected address included, produces a translated chat error naming the
 * address and sends no reply.
 */
package steak.mapperplugin.Network;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.util.concurrent.CompletableFuture;

import javax.imageio.IIOException;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2561;
import net.minecraft.class_746;

import steak.mapperplugin.Packet.Both.MapGeneratorPayload;
import steak.mapperplugin.Utils.MapUtil;

@Environment(EnvType.CLIENT)
public class ClientMapGenerator {
    public static void NetWorkRegister(){
        ClientPlayNetworking.registerGlobalReceiver(MapGeneratorPayload.Server.ID,(payload, context) -> {
            String urlString = payload.url();
            int width = payload.width();
            int height = payload.height();
            // Only the mode's ordinal is kept; it goes to MapUtil and is echoed in every reply
            // packet.
            int mode = payload.mode().ordinal();
            class_746 player = context.player();

            // The image is read off the client thread; the maps are sent, or a bad address
            // reported, back on the client thread.
            CompletableFuture.supplyAsync(() -> MapUtil.getArrayFromImageUrl(convertString2URL(urlString), width, height, mode))
                    .whenCompleteAsync((colors, e) -> {
                        if (e != null) {
                            // The error message carries the original string, not the parsed URL,
                            // so even an address that never parsed can be shown.
                            player.method_43496(class_2561.method_43469("commands.mapgenerator.load.error", urlString)
                                    .method_54663(13369344));
                            return;
                        }
                        // Each byte array goes out as its own packet with the same mode ordinal;
                        // an empty result sends nothing.
                        for (byte[] color : colors) {
                            ClientPlayNetworking.send(new MapGeneratorPayload.Client(color,mode));
                        }
                    }, context.client());
        });
    }

    /**
     * Accepts only http and https, in any letter case, so file:, ftp: or a string with no scheme
     * is rejected. It then opens and immediately closes a stream to prove the address can be read.
     * A string that URI.create cannot parse throws its own unchecked exception, which also fails
     * the future.
     */
    private static URL convertString2URL(String urlString){
        URL url = null;
        try {
            URI uri = URI.create(urlString);
            String scheme = uri.getScheme();
            if (scheme == null || !(scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https"))) {
                throw new IIOException("Unsupported URL scheme: " + scheme);
            }
            url = uri.toURL();
            try (InputStream ignored = url.openStream()) {
                // Opening the stream only checks that the URL can be read
            } catch (IOException e) {
                throw new IIOException("Can't get input stream from URL!", e);
            }
        } catch (MalformedURLException | IIOException e) {
            // Wrapping in RuntimeException lets the checked exceptions leave the supplier lambda,
            // which cannot declare them.
            throw new RuntimeException(e);
        }
        return url;
    }
}
