package steak.mapperplugin.Utils;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_3620;

import steak.mapperplugin.MapperPlugin;

/**
 * Turns an image into map colour bytes and recognises the bytes the mod wrote.
 */
@Environment(EnvType.CLIENT)
public class MapUtil {
    private static final int MAP_SIZE = 128;
    private static final int PLANE_SIZE = 64;
    private static final int PLANE = PLANE_SIZE * PLANE_SIZE;
    /**
     * Map colours 0 to 61 exist; 0 is the transparent one, so colour bytes 4 to 247 are drawn.
     * Vanilla maps therefore never hold 248 to 255.
     */
    private static final int MAP_COLOR_COUNT = 62;
    private static int[] paletteRgb;

    /**
     * Reads the image, scales it to width × height maps and returns one 16384-byte array per map,
     * the maps row by row from the top left. Mode 0 gives four 64×64 planes (alpha, red, green,
     * blue; alpha is 0 or 255), mode 1 the nearest map colour of each pixel, mode 2 the nearest
     * grey map colour. A pixel with alpha below 128 is transparent. An unreadable image gives no
     * arrays.
     */
    public static byte[][] getArrayFromImageUrl(URL url, int width, int height, int mode) {
        BufferedImage image;
        try {
            image = ImageIO.read(url);
        } catch (IOException e) {
            MapperPlugin.LOGGER.warn("Cannot read the image {}", url, e);
            return new byte[0][];
        }
        if (image == null) {
            MapperPlugin.LOGGER.warn("{} is not an image", url);
            return new byte[0][];
        }
        int side = mode == 0 ? PLANE_SIZE : MAP_SIZE;
        BufferedImage scaled = scale(image, width * side, height * side);
        byte[][] maps = new byte[width * height][];
        for (int mapY = 0; mapY < height; mapY++) {
            for (int mapX = 0; mapX < width; mapX++) {
                byte[] colors = new byte[MAP_SIZE * MAP_SIZE];
                for (int y = 0; y < side; y++) {
                    for (int x = 0; x < side; x++) {
                        int argb = scaled.getRGB(mapX * side + x, mapY * side + y);
                        if (argb >>> 24 < 128) continue;
                        if (mode == 0) {
                            int k = y * PLANE_SIZE + x;
                            colors[k] = (byte) 255;
                            colors[k + PLANE] = (byte) (argb >> 16);
                            colors[k + 2 * PLANE] = (byte) (argb >> 8);
                            colors[k + 3 * PLANE] = (byte) argb;
                        } else {
                            colors[y * MAP_SIZE + x] = nearestColor(argb, mode == 2);
                        }
                    }
                }
                maps[mapY * width + mapX] = colors;
            }
        }
        return maps;
    }

    /**
     * Whether the bytes are in the mode-0 layout: every alpha byte is 0 or 255 and at least one is
     * 255, which ordinary map colour bytes never are.
     */
    public static boolean checkMapColorByteSort(byte[] colors) {
        if (colors == null || colors.length != MAP_SIZE * MAP_SIZE) return false;
        boolean opaque = false;
        for (int k = 0; k < PLANE; k++) {
            if (colors[k] == -1) opaque = true;
            else if (colors[k] != 0) return false;
        }
        return opaque;
    }

    private static BufferedImage scale(BufferedImage image, int width, int height) {
        BufferedImage scaled = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D graphics = scaled.createGraphics();
        graphics.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        graphics.drawImage(image, 0, 0, width, height, null);
        graphics.dispose();
        return scaled;
    }

    /**
     * The colour byte whose rendered colour is nearest; in grey mode only grey colours count and
     * the pixel's luminance is matched.
     */
    private static byte nearestColor(int argb, boolean grey) {
        int[] palette = palette();
        int r = argb >> 16 & 255, g = argb >> 8 & 255, b = argb & 255;
        int luminance = (299 * r + 587 * g + 114 * b) / 1000;
        int best = 0;
        long bestDistance = Long.MAX_VALUE;
        for (int colorByte = 4; colorByte < palette.length; colorByte++) {
            int pr = palette[colorByte] >> 16 & 255, pg = palette[colorByte] >> 8 & 255, pb = palette[colorByte] & 255;
            long distance;
            if (grey) {
                if (pr != pg || pg != pb) continue;
                distance = Math.abs(luminance - pr);
            } else {
                distance = (long) (r - pr) * (r - pr) + (long) (g - pg) * (g - pg) + (long) (b - pb) * (b - pb);
            }
            if (distance < bestDistance) {
                bestDistance = distance;
                best = colorByte;
            }
        }
        return (byte) best;
    }

    /**
     * The rendered RGB of each colour byte, from the game's map colours (which give ABGR).
     */
    private static int[] palette() {
        if (paletteRgb == null) {
            int[] palette = new int[MAP_COLOR_COUNT * 4];
            for (int colorByte = 4; colorByte < palette.length; colorByte++) {
                int abgr = class_3620.method_38480(colorByte);
                palette[colorByte] = (abgr & 255) << 16 | (abgr & 0xff00) | (abgr >> 16 & 255);
            }
            paletteRgb = palette;
        }
        return paletteRgb;
    }
}
