/*
 * Paints the headless game twice: first the name entry, whose box must carry InputBase's fill
 * colour, then after FIRE the screen whose bottom-left pixel must be the ticker bar's colour.
 */
import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Image;

import org.junit.Test;

public class GameTest {
    @Test
    public void startsHeadlessAndPaintsItsScreens() throws Exception {
        Game game = Phone.start();
        Image frame = Image.createImage(game.width, game.height);
        int[] pixel = new int[1];

        game.paint(frame.getGraphics());
        // The 2-pixel offset keeps the sample inside the box's white outline.
        frame.getRGB(pixel, 0, 1, game.nameBox.originX + 2, game.nameBox.originY + 2, 1, 1);
        assertEquals("the name box", 0x003282, pixel[0] & 0xFFFFFF);

        game.keyPressed(Phone.FIRE);
        game.paint(frame.getGraphics());
        frame.getRGB(pixel, 0, 1, 2, game.height - 2, 1, 1);
        assertEquals("the news ticker's bottom bar", 0x986A09, pixel[0] & 0xFFFFFF);
    }
}
