/*
 * Lays out and draws a dialogue bubble: a headline and wrapped body text in a panel 18 units wide,
 * a character icon in a bottom corner, and a white pointer from the panel's lower edge toward the
 * icon's side. init computes the layout once from the text, icon and screen size. paint redraws it
 * each frame from those values, shifted up by canvasHeight.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SpeechBubble
{

    /**
     * Shared by every bubble and overwritten by each init: how much taller the canvas is than the
     * screen.
     */
    static int canvasHeight = 0;

    boolean red;

    StringList lines;

    int top;
    int arrowX = 0;
    int arrowY = 0;
    int height;
    int cursorY;
    int textEndY;

    String headline;

    int unit;

    Image icon;
    Image[] redFrames;
    /**
     * true puts the icon at the bottom left and aims the pointer into the left half.
     */
    boolean iconLeft;


    Screen screen;


    public SpeechBubble(String bubbleText, String headline, Game g,
            Image icon, boolean iconLeft)
    {
    	init(bubbleText,headline,g,icon,iconLeft,false);
    }

    public SpeechBubble(String bubbleText, String headline, Game g,
                        Image icon, boolean iconLeft, boolean red)
    {
    	init(bubbleText,headline,g,icon,iconLeft,red);
    }

    private void init(String bubbleText, String headline, Game g,
            Image icon, boolean iconLeft, boolean red) {
        this.headline = headline;
        this.screen = g.screen;
        this.unit = Game.unit;

        this.icon = icon;
        this.iconLeft = iconLeft;

        //wrapText

        lines = ResourceLoader.wrap(screen.textRenderer, bubbleText, 18 * unit);

        canvasHeight = g.canvas.getHeight() - screen.height;

        // Example: 3 lines, a 12-pixel font and canvasHeight 0 give 5 * 12 + 17 + 12 = 89.
        height = (lines.length() + 2) * screen.textRenderer.fontHeight + 17 + (screen.textRenderer.fontHeight) - canvasHeight;
        // The panel ends half a font height above the top of the icon.
        top = screen.height - icon.getHeight() - height - screen.textRenderer.fontHeight / 2;
        cursorY = top;

        if (iconLeft)
        {
            // Pointer tip is centred in the half-screen space beside the icon; with screen width
            // 240 and icon width 60 this gives 60 + 30 = 90 on the left and 120 + 30 = 150 on the
            // right.
            arrowX = icon.getWidth()+(screen.width / 2 - icon.getWidth()) / 2;
        } else
        {
            arrowX = screen.width / 2 + (screen.width / 2 - icon.getWidth()) / 2;
        }

        arrowY = top + height;
        // Moves the tip halfway from the panel bottom toward a point a quarter of the icon's
        // height above the screen bottom.
        arrowY += (screen.height - icon.getHeight() / 4 - arrowY) / 2;

        this.red = red;
        if (red)
        {
            redFrames= ResourceLoader.loadFrames(redFrames,"red");
        }
    }

    public final void paint(Graphics g)
    {
        Trace.currentMethod="paint";
    	// Shifts all drawing up by canvasHeight; the translate at the end undoes it and must stay
    	// paired, or later drawing by the caller would be offset.
    	g.translate(0, -canvasHeight);

        if (red)
        {
            ResourceLoader.drawPanel(g, unit, top, 18 * unit, height, redFrames);
        } else
        {
            ResourceLoader.drawPanel(g, unit, top, 18 * unit, height);
        }

        cursorY = top;

        //HEADLINE
        cursorY += screen.textRenderer.fontHeight / 2;
        // The return value of drawText advances cursorY so the next text starts below.
        cursorY += screen.textRenderer.drawText(g, screen.width / 2, cursorY, headline, 1, 0);

        //MAIN TEXT

        cursorY += screen.textRenderer.fontHeight / 2;

        textEndY=cursorY;

        for (int i = 0; i < lines.length(); i++)
        {
            // Drawn at 10 units, the horizontal centre of the panel (which spans unit to 19
            // units), with the same alignment argument as the centred headline.
            cursorY += screen.textRenderer.drawText(g, 10 * unit, cursorY, lines.get(i), 1, 0);
        }

        if (iconLeft)
        {
        	g.drawImage(icon,0,screen.height,Graphics.BOTTOM | Graphics.LEFT);
        } else
        {
        	g.drawImage(icon,screen.width,screen.height,Graphics.BOTTOM | Graphics.RIGHT);
        }

        g.setColor(0xFFFFFF);

        // Fills the pointer with 19 white lines from the tip to the panel's bottom row, then
        // outlines its two sides in black at 10 pixels either side of centre.
        for (int i=-9;i<10;i++)
            g.drawLine(arrowX, arrowY, screen.width / 2 + i, top + height - 1);

        g.setColor(0);
        g.drawLine(arrowX, arrowY, screen.width / 2 - 10, top + height - 1);
        g.drawLine(arrowX, arrowY, screen.width / 2 + 10, top + height - 1);

        g.translate(0,canvasHeight);
    }
}
