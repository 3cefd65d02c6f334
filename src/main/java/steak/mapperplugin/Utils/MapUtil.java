package steak.mapperplugin.Utils;

import java.net.URL;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Turns an image into map colour bytes and recognises the bytes the mod wrote.
 */
@Environment(EnvType.CLIENT)
public class MapUtil {
    public static byte[][] getArrayFromImageUrl(URL url, int width, int height, int mode) {
        return new byte[0][];
    }

    public static boolean checkMapColorByteSort(byte[] colors) {
        return false;
    }
}
