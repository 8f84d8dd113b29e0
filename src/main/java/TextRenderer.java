import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Draws the game's text in the phone's small font.
 */
public final class TextRenderer {
    /** Mark at the start of a log line for a card: '$' lines are drawn yellow, '!' lines red. */
    public static String cardPrefix = "$";

    public Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    public int fontHeight = font.getHeight();

    public final int measure(String s) {
        return font.stringWidth(s);
    }

    /**
     * Draws one line in the current colour over a dark shadow, so it reads on
     * any background.
     *
     * @param h 0 left of x, 1 centred on x
     * @param v 2 bottom at y, 3 centred on y, else top at y
     * @return the height drawn
     */
    public final int drawText(Graphics g, int x, int y, Object text, int h, int v) {
        Trace.currentMethod = "drawText";
        String s = text.toString();
        if (h == 1) {
            x -= measure(s) / 2;
        }
        if (v == 2) {
            y -= fontHeight;
        } else if (v == 3) {
            y -= fontHeight / 2;
        }
        int color = g.getColor();
        g.setFont(font);
        g.setColor(0);
        g.drawString(s, x + 1, y + 1, Graphics.TOP | Graphics.LEFT);
        g.setColor(color);
        g.drawString(s, x, y, Graphics.TOP | Graphics.LEFT);
        return fontHeight;
    }
}
