// Stand-in for the CoinFree app's backend server (not the real one): placeholder pictures and pages.
package backend;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import javax.imageio.ImageIO;

/**
 * The pictures and web pages at the addresses the stand-in hands out, made on request. A picture
 * is one solid shape in its own colour: a tile is a rounded rectangle with its name in white, an
 * icon a plain circle. A page is a plain HTML page with its title. No art, no games.
 */
final class Placeholders {

    static {
        System.setProperty("java.awt.headless", "true");
    }

    /** Dark enough for white text; the n-th picture added takes the n-th colour, so each differs. */
    private static final int[] COLOURS = {0x1565C0, 0x2E7D32, 0xC62828, 0x6A1B9A, 0xBF360C, 0x00695C, 0xAD1457,
            0x4E342E, 0x283593, 0x33691E, 0x37474F, 0x00838F, 0x616161, 0x8E24AA};

    /** What a GET answers. */
    record Served(String type, byte[] body) {
    }

    /** word: a rounded rectangle carrying name; otherwise a circle. */
    private record Picture(String name, int width, int height, Color colour, boolean word) {
    }

    private final Map<String, Picture> pictures = new HashMap<>();
    private final Map<String, String> pages = new HashMap<>();

    /** A games-tab tile: its Icon, width x height px with its name on it, and its Url, a page titled so. */
    void tile(Models.GameKindBean item, int width, int height) {
        pictures.put(item.Icon(), new Picture(item.Name(), width, height, colour(), true));
        page(item.Url(), item.Name());
    }

    /** An icon shown next to its name (prize, coin, avatar): a plain circle. */
    void icon(String path, String name) {
        pictures.put(path, new Picture(name, 144, 144, colour(), false));
    }

    void page(String path, String title) {
        pages.put(path, title);
    }

    /** The picture or page at path, or null when there is none. */
    Served serve(String path) {
        Picture picture = pictures.get(path);
        if (picture != null) {
            return new Served("image/png", png(picture));
        }
        String title = pages.get(path);
        if (title == null) {
            return null;
        }
        String t = title.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")
                .replace("'", "&#39;");
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + t + "</title></head><body><h1>"
                + t + "</h1></body></html>";
        return new Served("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private Color colour() {
        return new Color(COLOURS[pictures.size() % COLOURS.length]);
    }

    private static byte[] png(Picture p) {
        BufferedImage image = new BufferedImage(p.width, p.height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setColor(p.colour);
        if (p.word) {
            g.fillRoundRect(0, 0, p.width, p.height, p.height / 5, p.height / 5);
            g.setColor(Color.WHITE);
            // The largest bold size up to a quarter of the height that fits 85% of the width.
            int size = p.height / 4;
            g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, size));
            while (size > 8 && g.getFontMetrics().stringWidth(p.name) > p.width * 0.85) {
                g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, --size));
            }
            FontMetrics m = g.getFontMetrics();
            g.drawString(p.name, (p.width - m.stringWidth(p.name)) / 2, (p.height - m.getHeight()) / 2 + m.getAscent());
        } else {
            g.fillOval(0, 0, p.width, p.height);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
