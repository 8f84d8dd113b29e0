import javax.microedition.lcdui.Graphics;

/**
 * The box a text input is written in: as wide as its wrapping width and as
 * high as the lines it shows.
 */
public class InputBase {
    public int width;
    /** Lines shown. */
    public int visibleLines;
    public TextRenderer renderer;
    public int originX;
    public int originY;
    public StringList wrapped;
    public int pad = 4;
    public int boxHeight;

    public void paint(Graphics g) {
        Trace.currentMethod = "paintInput";
        // Height is the shown lines plus the pad above and below, e.g. 3 lines of a 12-pixel font
        // give 3*12+4*2 = 44.
        boxHeight = visibleLines * renderer.fontHeight + pad * 2;
        g.setColor(0x003282);
        // Width likewise adds the pad on both sides of the wrapping width.
        g.fillRect(originX, originY, width + pad * 2, boxHeight);
        g.setColor(0xFFFFFF);
        g.drawRect(originX, originY, width + pad * 2, boxHeight);
    }
}
