import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The pitch's place on the screen and its tiles; the box the pre-kick-off
 * lines stand in.
 */
public final class PitchRenderer {
    public static int pitchX;
    public static int pitchCenterX;
    public static Image[][] pitchTiles = new Image[1][5];

    static {
        Image tiles = ImageLoader.load("/gameRunning/pitch.png");
        int t = tiles.getWidth() / 5;
        for (int i = 0; i < 5; i++) {
            pitchTiles[0][i] = Image.createImage(tiles, i * t, 0, t, tiles.getHeight(), 0);
        }
    }

    /**
     * Fills a box in the pitch's green with a white edge; the colour is left
     * white for the lines written in it.
     */
    public static void fillBox(Graphics g, int x, int y, int w, int h) {
        Trace.currentMethod = "fillBox";
        g.setColor(0x1E6B2A);
        g.fillRect(x, y, w, h);
        g.setColor(0xFFFFFF);
        g.drawRect(x, y, w - 1, h);
    }
}
