/*
 * Draws a custom card in the client's class_374 manager. create() wraps the description into
 * lines, picks a width of at least 200 and hands a new record to the manager. method_1986 then
 * draws a background that stretches with the line count, followed by the item, the title and the
 * lines. Its return value changes once startTime reaches the duration scaled by the manager's
 * method_48221 factor. method_29049 and method_29050 give the card size, which is used both for
 * the full background and for tiling the taller layout.
 */
package steak.mapperplugin;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_368;
import net.minecraft.class_374;
import net.minecraft.class_5481;

@Environment(EnvType.CLIENT)
public record ModToast(class_1792 item, class_2561 title, List<class_5481> lines, long duration,
                       int width) implements class_368 {
        private static final class_2960 BACKGROUND = class_2960.method_60656("toast/advancement");

    @Override
    public class_368.class_369 method_1986(class_332 context, class_374 manager, long startTime) {
        class_310 client = manager.method_1995();
        context.method_52706(BACKGROUND, 0, 0, this.method_29049(), this.method_29050());
        context.method_51445(new class_1799(this.item), 8, 8);
        // With zero or one line only the single background call above runs. With more lines the
        // card is rebuilt from a 28-row top band, 16-row middle strips placed every 10 rows, and a
        // footer up to 4 rows high. For example, with 3 lines the height is 50 and footerHeight is
        // 4, so the middle strips sit at y=28 (16 rows) and y=38 (8 rows), and the footer sits at
        // y=46.
        if (this.lines.size() > 1) {
            int drawWidth = this.method_29049();
            int drawHeight = this.method_29050();
            int footerHeight = Math.min(4, drawHeight - 28);
            this.drawPart(context, drawWidth, 0, 0, 28);

            for (int y = 28; y < drawHeight - footerHeight; y += 10) {
                this.drawPart(context, drawWidth, 16, y, Math.min(16, drawHeight - y - footerHeight));
            }

            this.drawPart(context, drawWidth, 32 - footerHeight, drawHeight - footerHeight, footerHeight);
        }
        context.method_51439(client.field_1772, title, 30, 7, -1, false);
        int lineOffset = 0;
        // Each line sits 9 pixels below the previous one, starting at y=18 under the title.
        for (class_5481 orderedText : this.lines) {
            context.method_51430(client.field_1772, orderedText, 30, 18 + lineOffset, -1, false);
            lineOffset += 9;
        }
        return startTime >= this.duration * manager.method_48221() ? class_368.class_369.field_2209 : class_368.class_369.field_2210;
    }

    /**
     * Draws one horizontal band of the 160x32 texture, taken from row v, as a left cap, repeated
     * 64-wide middle tiles and a right cap. For example, with drawWidth 200 and v=0, the cap is 20
     * and rightCap is 60, so tiles go to x=20 (64 wide) and x=84 (56 wide), and the right cap is
     * copied from u=100 to x=140.
     */
    private void drawPart(class_332 context, int drawWidth, int v, int y, int height) {
        int capWidth = v == 0 ? 20 : 5;
        int rightCap = Math.min(60, drawWidth - capWidth);
        context.method_52708(BACKGROUND, 160, 32, 0, v, 0, y, capWidth, height);

        for (int x = capWidth; x < drawWidth - rightCap; x += 64) {
            context.method_52708(BACKGROUND, 160, 32, 32, v, x, y, Math.min(64, drawWidth - x - rightCap), height);
        }

        context.method_52708(BACKGROUND, 160, 32, 160 - rightCap, v, drawWidth - rightCap, y, rightCap, height);
    }

    @Override
    public int method_29049() {
        return this.width;
    }

    @Override
    public int method_29050() {
        // Grows by 9 pixels per line and counts at least one line, so an empty list gives 32 and
        // three lines give 50.
        return 23 + 9 * Math.max(this.lines.size(), 1);
    }

    /**
     * Splits the description at a width of 160 with method_1728. The card width is the widest line
     * measured by method_30880, but never less than 200; an empty list falls back to 200.
     */
    public static void create(class_374 manager, class_2561 title, class_2561 description, class_1792 item, long duration) {
        class_327 textRenderer = manager.method_1995().field_1772;
        List<class_5481> lines = textRenderer.method_1728(description, 160);
        int width = Math.max(200, lines.stream().mapToInt(textRenderer::method_30880).max().orElse(200));
        manager.method_1999(new ModToast(item, title, lines, duration, width));
    }
}
