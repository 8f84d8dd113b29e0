/*
 * Reads text resources, splits text into lines and draws framed panels. load reads a resource byte
 * by byte, decodes it as UTF-8 and cuts it at each '\n'. wrap splits a text into lines that fit a
 * width, measured by a TextRenderer. loadFrames cuts a 3x3 sheet into nine tiles, and drawPanel
 * draws a white box edged with them. The one-piece drawPanel keeps the default frames in a shared
 * static, so the default sheet is cut on its first use only.
 */
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Reads text resources, breaks text into lines and draws framed panels.
 */
public final class ResourceLoader {
    /**
     * Null until the first call of the drawPanel without frames, which stores what loadFrames
     * returns here.
     */
    static Image[] defaultFrames;

    /**
     * Reads a text resource through the owner's class.
     *
     * @return its lines
     */
    public static StringList load(String path, Object owner) {
        Trace.currentMethod = "load";
        StringList lines = new StringList();
        try {
            InputStream in = owner.getClass().getResourceAsStream(path);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            int b;
            // Takes every byte before decoding, so a multibyte UTF-8 character is never split
            // between reads.
            while ((b = in.read()) != -1) {
                bytes.write(b);
            }
            in.close();
            String text = new String(bytes.toByteArray(), "UTF-8");
            int start = 0;
            int end;
            // Each '\n' closes a line, and a '\r' before it stays in the line; "a\n\nb" gives "a",
            // "" and "b".
            while ((end = text.indexOf('\n', start)) != -1) {
                lines.add(text.substring(start, end));
                start = end + 1;
            }
            // Text after the last '\n' makes a last line, so "a\nb\n" gives only "a" and "b", with
            // no empty line at the end.
            if (start < text.length()) {
                lines.add(text.substring(start));
            }
        } catch (IOException e) {
            // The IOException becomes an unchecked exception that holds only the path.
            throw new RuntimeException(path);
        }
        return lines;
    }

    /**
     * Breaks text into lines no wider than width, at spaces; "++" forces a
     * break. A word wider than width stands alone on its line.
     */
    public static StringList wrap(TextRenderer renderer, String text, int width) {
        Trace.currentMethod = "wrap";
        StringList lines = new StringList();
        int paragraph = 0;
        // Each pass handles the text up to the next "++"; paragraph becomes -1 after the last one.
        while (paragraph != -1) {
            int paragraphEnd = text.indexOf("++", paragraph);
            String p = text.substring(paragraph, paragraphEnd == -1 ? text.length() : paragraphEnd);
            StringBuffer line = new StringBuffer();
            int start = 0;
            int space;
            do {
                space = p.indexOf(' ', start);
                // The word keeps its trailing space, so appending words rebuilds the gaps; the
                // paragraph's last word has none.
                String word = p.substring(start, space == -1 ? p.length() : space + 1);
                // The width is tested with the trimmed word, so a trailing space never forces a
                // break; the non-empty check lets a too-wide word start a line alone. If "ab cd"
                // fits but "ab cd ef" does not, "ab cd" is added and "ef" begins the next line.
                if (line.length() > 0 && renderer.measure(line.toString() + word.trim()) > width) {
                    lines.add(line.toString().trim());
                    line = new StringBuffer();
                }
                line.append(word);
                start = space + 1;
            } while (space != -1);
            // Each paragraph adds its last line even when empty: "a++++b" gives "a", "" and "b",
            // and "" gives one empty line.
            lines.add(line.toString());
            // Skips the two '+' characters.
            paragraph = paragraphEnd == -1 ? -1 : paragraphEnd + 2;
        }
        return lines;
    }

    /**
     * Cuts the border pieces of the panel named name from its 3x3 sheet,
     * unless they are loaded already.
     */
    public static Image[] loadFrames(Image[] frames, String name) {
        Trace.currentMethod = "loadFrames";
        // A loaded array comes back unchanged, and name is then not used.
        if (frames != null) {
            return frames;
        }
        Image sheet = ImageLoader.load(new StringBuffer().append("/panels/").append(name).append(".png").toString());
        // Tiles are t square, t being a third of the sheet's width; tile i is at column i%3 and
        // row i/3, so 0, 2, 6 and 8 are the corners and 4 is the centre, which drawPanel never
        // draws.
        int t = sheet.getWidth() / 3;
        frames = new Image[9];
        for (int i = 0; i < 9; i++) {
            frames[i] = Image.createImage(sheet, (i % 3) * t, (i / 3) * t, t, t, 0);
        }
        return frames;
    }

    public static void drawPanel(Graphics g, int x, int y, int w, int h) {
        defaultFrames = loadFrames(defaultFrames, "default");
        drawPanel(g, x, y, w, h, defaultFrames);
    }

    /**
     * Draws a white box with the given border; the colour is left black for
     * the text written in it.
     */
    public static void drawPanel(Graphics g, int x, int y, int w, int h, Image[] frames) {
        Trace.currentMethod = "drawPanel";
        // The edge tiles step by t from the first corner; the last one may reach under the far
        // corner.
        int t = frames[0].getWidth();
        g.setColor(0xFFFFFF);
        g.fillRect(x, y, w, h);
        for (int i = x + t; i < x + w - t; i += t) {
            g.drawImage(frames[1], i, y, Graphics.TOP | Graphics.LEFT);
            g.drawImage(frames[7], i, y + h - t, Graphics.TOP | Graphics.LEFT);
        }
        for (int j = y + t; j < y + h - t; j += t) {
            g.drawImage(frames[3], x, j, Graphics.TOP | Graphics.LEFT);
            g.drawImage(frames[5], x + w - t, j, Graphics.TOP | Graphics.LEFT);
        }
        // The corners come last, so they cover any edge tile that reaches into them.
        g.drawImage(frames[0], x, y, Graphics.TOP | Graphics.LEFT);
        g.drawImage(frames[2], x + w - t, y, Graphics.TOP | Graphics.LEFT);
        g.drawImage(frames[6], x, y + h - t, Graphics.TOP | Graphics.LEFT);
        g.drawImage(frames[8], x + w - t, y + h - t, Graphics.TOP | Graphics.LEFT);
        g.setColor(0);
    }

    /**
     * 45 gives "45%".
     */
    public static String formatPercent(int v) {
        return new StringBuffer().append(v).append('%').toString();
    }
}
