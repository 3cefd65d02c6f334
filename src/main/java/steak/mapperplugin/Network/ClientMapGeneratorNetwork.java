package steak.mapperplugin.Network;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;

import javax.imageio.IIOException;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2561;
import net.minecraft.class_746;

import steak.mapperplugin.Packet.Both.MapGeneratorPayload;
import steak.mapperplugin.Utils.MapUtil;

@Environment(EnvType.CLIENT)
public class ClientMapGeneratorNetwork implements INetwork {
    @Override
    public void register() {
        ClientPlayNetworking.registerGlobalReceiver(
            MapGeneratorPayload.Server.ID,
            (payload, context) -> {
                String urlString = payload.url();
                int width = payload.width();
                int height = payload.height();
                int mode = payload.mode().ordinal();
                class_746 player = context.player();

                URL url = convertString2URL(player, urlString);

                byte[][] colors = MapUtil.getArrayFromImageUrl(url, width, height, mode);
                for (byte[] color : colors) {
                    ClientPlayNetworking.send(new MapGeneratorPayload.Client(color, mode));
                }
            }
        );
    }

    private static URL convertString2URL(class_746 player, String urlString) {
        // string to URL
        URL url;
        try {
            URI uri = URI.create(urlString);
            String scheme = uri.getScheme();
            if (scheme == null || !(scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https"))) {
                player.method_43496(class_2561.method_43469("commands.mapgenerator.load.error", urlString).method_54663(0xcc0000));
                throw new IIOException("Unsupported URL scheme: " + scheme);
            }
            url = uri.toURL();
            try (InputStream ignored = url.openStream()) {
                return url;
            } catch (IOException e) {
                player.method_43496(class_2561.method_43469("commands.mapgenerator.load.error", urlString).method_54663(0xcc0000));
                throw new IIOException("Can't get input stream from URL!", e);
            }
        } catch (MalformedURLException | IIOException e) {
            throw new RuntimeException(e);
        }
    }
}
