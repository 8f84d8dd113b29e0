import java.util.Random;

/**
 * The phone screen's size and what every part draws with.
 */
public final class Screen {
    public int width;
    public int height;
    public TextRenderer textRenderer = new TextRenderer();
    public Random random = new Random();
    public int black = 0x000000;

    /** Loop counters shared by the drawing code. */
    public int itemIndex;
    public int drawX;

    public Screen(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
