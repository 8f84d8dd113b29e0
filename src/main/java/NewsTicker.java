/*
 * Draws a four-tab news panel with a wrapped, vertically scrolling story under the tabs and a
 * horizontally scrolling strip along the bottom edge. Stories go into a four-slot ring through
 * addNews, and each slot gets a tab label chosen by the story type. tick counts pauseTicks down
 * and starts a tab switch. processGameLogic advances the switch, the story scroll, the
 * selected-tab fade and the strip, and paint renders the state they leave behind. Breaking news
 * set by addBreakingNews turns the strip yellow until it has scrolled past maxBreakLoops times.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class NewsTicker
{
    /**
     * Holds up to four stories, indexed by slot, the same index as tabTexts.
     */
    StringList newsQueue;
    /**
     * The story at currentIndex wrapped to the panel width; paint shows three of these lines at a
     * time.
     */
    StringList tickerLines;

    public Screen screen;

    public Game game;

    /**
     * Slot of the tab drawn first and selected; addNews sets it to the newest slot and a finished
     * tab switch advances it mod 4.
     */
    public int currentIndex = 0;

    public int originX, originY, width, height;
    public int bgColor = 0xAAAAFF;

    /**
     * Moved by game.setSlots toward the panel body height; slideY[0] is how far the overlay in
     * paint reaches up.
     */
    public int[] slideY;
    /**
     * Moved by game.setSlots toward one tab step; tabOffsets[0] shifts every tab horizontally, and
     * a switch ends when tabOffsets[1] reaches 0.
     */
    public int[] tabOffsets;

    /**
     * Label currently shown on each of the four tabs, copied from tabLabels by story type.
     */
    public String[] tabTexts;
    /**
     * Labels indexed by story type: the first four loaded text lines, plus an empty label at index
     * 4.
     */
    public String[] tabLabels;

    public int tabHeight, tabWidth;
    public int tabGap = 0;

    public int pad, gapY;

    public int drawY;

    /**
     * Base colour for tab position 0; each following position adds colorStep (20) per channel, so
     * green runs 0x32, 0x46, 0x5A, 0x6E across the four positions. Position 0 is drawn in the sel
     * colour instead.
     */
    public int startR = 0x00, startG = 0x32, startB = 0x82;
    public int colorStep = 0x14;
    public int curR, curG, curB;

    /**
     * Colour of the selected tab; it is reset to the start colour when a switch finishes, then
     * raised by 10 per channel each logic step until red reaches 0xFF, with each channel clamped.
     */
    public int selR = 0xFF, selG = 0xFF, selB = 0xFF;
    /**
     * Brightest unselected-tab colour drawn so far, compared by red only.
     */
    public int lastR = 0x00, lastG = 0x00, lastB = 0x00;

    public Image fader;
    public Image slope;
    public Image logo;
    public Image currentIcon;

    /**
     * Countdown lowered by tick; when it reaches 0, tick starts a tab switch.
     */
    public int pauseTicks;
    public int fadeStep = 2;
    /**
     * breakFrame rises by breakDir on each paint from 0 to 10, then falls back to 0, where
     * breakDir becomes 0 and the ramp stops; addNews starts it.
     */
    public int breakFrame = 0;
    public int breakDir = 0;


    public int tabSwitchState = 0; //0 = idle, 1 = switching tab


    /**
     * 1 while breaking news is shown; paint then colours the bottom strip yellow instead of brown.
     */
    public int breakingActive = 0;
    public int tabBarHeight = 0;
    /**
     * Decremented each logic step; paint uses half of it as the strip start, so the strip moves
     * one pixel every two steps.
     */
    public int scrollX = 0;
    public int scrollPos;
    /**
     * Width of one text-and-icon unit of the strip; paint recomputes it and processGameLogic
     * compares it against scrollX.
     */
    public int scrollWidth;
    public String breakingText;
    public int breakLoops = 0;
    /**
     * Number of full strip passes before breaking news is cleared.
     */
    public int maxBreakLoops = 1;

    /**
     * Order matters here: screen and textIndent must be set before reset, because addNews and
     * nextNews use them, and reset must fill tabTexts before its entries are measured below.
     */
    public NewsTicker(Screen screen, Game game, int originX, int originY, int width, int height)
    {
    	Trace.currentMethod="news";
        StringList newsLines = ResourceLoader.load("/commonFiles/extNews.txt",this);
        newsTexts = new String[newsLines.length()];
        for (int i=0;i<newsTexts.length;i++)
        newsTexts[i]=newsLines.get(i);

        this.screen = screen;
        this.game = game;

        newsQueue = new StringList();

        textIndent = 33;

        tabLabels = new String[]{newsTexts[0], newsTexts[1], newsTexts[2], newsTexts[3], ""};
        tabTexts = new String[4];

        reset();

        slideY = Game.createSlots(1);
        tabOffsets = Game.createSlots(4);


        this.originX = originX;
        this.originY = originY;
        this.width = width;
        this.height = height;

        // Tabs are at least a quarter of the screen wide and are widened to the widest current
        // label; the padding on both sides is added afterwards.
        tabWidth = screen.width / 4;

        //for tabWidth;
        for (screen.itemIndex = 0; screen.itemIndex < tabTexts.length; screen.itemIndex++)
        {
            if (screen.textRenderer.measure(tabTexts[screen.itemIndex]) > tabWidth)
                tabWidth = screen.textRenderer.measure(tabTexts[screen.itemIndex]);

        }

        tabGap = 8;
        pad = 1;
        gapY = 3;

        tabHeight = screen.textRenderer.fontHeight + pad * 2;
        tabWidth = tabWidth + (pad * 2);

        logo = ImageLoader.load("/gameRunning/logo.png");

        fader = ImageLoader.load("/gameRunning/fader.png");
        slope = ImageLoader.load("/gameRunning/hudslope.png");
        currentIcon = logo;

        // Re-wraps the current story now that width and pad are set; the wraps done inside reset
        // ran while both were still 0.
        nextNews();

        tabBarHeight =16;
    }


    /**
     * Fills all four slots with the filler story under label 0; after the four calls nextSlot is
     * back at 0 and currentIndex is 3.
     */
    public final void reset()
    {
        for (int j = 0; j < 4; j++)
            addNews(newsTexts[4], 0);
    }

    /**
     * Once four stories are held, the slot at nextSlot is overwritten, so the queue acts as a
     * ring. For example, with nextSlot 3 the story goes to slot 3, becomes current, and nextSlot
     * wraps to 0. type indexes tabLabels and must be 0 to 4.
     */
    public final void addNews(String text, int type)
    {
        Trace.currentMethod="addNews";
        if (newsQueue.length() == 4)
            newsQueue.setAt(nextSlot, text);
        else
            newsQueue.add(text);

        tabTexts[nextSlot] = tabLabels[type];

        currentIndex = nextSlot;

        breakDir = 1;

        // With fadeStep 2 this gives 2 + 0 = 2 ticks before the next switch.
        pauseTicks = fadeStep + (fadeStep / 3);

        // Wraps the new story, since currentIndex now points at it.
        this.nextNews();
        nextSlot++;
        nextSlot %= 4;
    }

    public final void paint(Graphics g)
    {
        Trace.currentMethod="paint";
        g.setColor(bgColor);

        // The tabs sit tabBarHeight above originY, shifted down by gapY.
        drawY = originY - tabBarHeight;

        g.setColor(screen.black);
        drawY += gapY;

        curR = startR;
        curG = startG;
        curB = startB;

        g.setClip(0,drawY,screen.width,height);

        // Walks four positions starting at currentIndex; id wraps mod 4, so with currentIndex 2
        // the slots drawn left to right are 2, 3, 0, 1.
        for (screen.itemIndex = currentIndex; screen.itemIndex < tabTexts.length + currentIndex; screen.itemIndex++)
        {
            drawTab(g, screen.itemIndex % 4, screen.itemIndex, curR, curG, curB,drawY);

            curR += (colorStep);
            curG += (colorStep);
            curB += (colorStep);
        }

        g.setClip(0,0,screen.width,screen.height);

        drawY += (tabHeight);


        if (breakDir != 0)
        {
            breakFrame += breakDir;
            if (breakFrame == 10)
            {
                breakDir = -1;
            } else if (breakFrame == 0)
            {
                breakDir = 0;
            }
        }

        g.setColor(0xFFFFFF);
        // Body panel below the tabs, filling whatever remains of height after the tabs and the
        // gap.
        g.fillRect(pad+originX-1,drawY,width-pad*2,height-gapY-tabHeight);

        // Tiles fader across the full screen width from the top of the panel.
        for (int by=0;by<screen.width;by+=fader.getWidth())
        {
            g.drawImage(fader,by,drawY,0);
        }

        g.setColor(0x808081);
        g.drawRect(pad+originX-1,drawY,width-pad*2,height-gapY-tabHeight);

        g.setColor(0xFFFFFF);

        // One white pixel row along the panel's top edge, under the leading tab and half of its
        // gap.
        g.fillRect(pad + originX, drawY, tabWidth + (tabGap / 2) + 1, 1);

        g.drawImage(slope,0,originY-tabBarHeight,0);

        // Clipped to three font heights, so only three wrapped lines are visible at once.
        g.setClip(0,drawY+pad,screen.width,screen.textRenderer.fontHeight*3);

        drawY +=(pad);
        // tickerOffset counts fifths of a pixel, so the text moves one pixel every five logic
        // steps.
        drawY -= (tickerOffset / 5);

        for (screen.itemIndex = 0; screen.itemIndex < tickerLines.length(); screen.itemIndex++)
        {
            screen.textRenderer.drawText(g, (pad * 2) + originX + textIndent, drawY, tickerLines.get(screen.itemIndex), 0, 0);
            drawY += screen.textRenderer.fontHeight;
        }

        g.setClip(0,0,screen.width,screen.height);

        g.setColor(0xFFFFFF);

        // The overlay is drawn only when pauseTicks is -1: fader plus a white box rising slideY[0]
        // pixels from above the bottom strip, clipped to the panel body.
        if (pauseTicks == -1)
        {
            g.setClip(originX+pad+1,originY+( tabHeight + gapY + 1) - tabBarHeight,screen.width - pad * 2 - 1,this.height);

            for (screen.drawX = 0; screen.drawX < screen.width; screen.drawX+=fader.getWidth())
            {
                g.drawImage(fader, screen.drawX, screen.height - (slideY[0]) - tabBarHeight, Graphics.BOTTOM | Graphics.LEFT);
            }

            g.fillRect( originX+pad + 1, screen.height - (slideY[0])-tabBarHeight, (screen.width - pad * 2) - 1, slideY[0]);
            g.setClip(0,0,screen.width,screen.height);
        }

        scrollPos = scrollX / 2;

        if (breakingActive == 1)
        {
            g.setColor(0xFFFF00);
            // A width of 1000 is wider than the screen, so the strip spans the full screen width.
            g.fillRect(0,screen.height - tabBarHeight,1000,tabBarHeight);
        } else
        {
            g.setColor(0x986A09);
            g.fillRect(0,screen.height - tabBarHeight,1000,tabBarHeight);
        }

        // Repeats units until the screen is covered. Each unit is the breaking text plus 5 pixels,
        // or half a screen of blank space when there is none, followed by the current icon.
        // scrollWidth ends up as the width of the last unit.
        while (scrollPos < screen.width)
        {
            scrollWidth=0;
            if (breakingText == null)
            {
                scrollPos += (screen.width / 2);

                    scrollWidth += (screen.width / 2);
                } else
                {
                screen.textRenderer.drawText(g, (scrollPos),screen.height+pad-tabBarHeight,breakingText, 0,1);
                scrollPos += (screen.textRenderer.measure(breakingText) + 5);
                scrollWidth += (screen.textRenderer.measure(breakingText) + 5);
            }

            g.setColor(0xFF00FF);
            // Icon vertically centred within the strip.
            g.drawImage(currentIcon, (scrollPos), (screen.height + (tabBarHeight / 2) - (tabBarHeight)),Graphics.VCENTER | Graphics.LEFT);
            scrollPos += (currentIcon.getWidth() + 5);
            scrollWidth += (currentIcon.getWidth() + (pad));
        }
    }

    public final void processGameLogic()
    {
        Trace.currentMethod="processGameLogic";
        // Advances the slide slots each step toward one tab step and toward the panel body height.
        game.setSlots(tabOffsets, tabWidth + tabGap);
        game.setSlots(slideY, height - tabHeight - gapY);

        // Once the slide brings tabOffsets[1] to 0, the switch ends. The next slot becomes
        // current, its tab restarts dark and fades up, the countdown restarts, and its story is
        // wrapped from the top.
        if (tabSwitchState == 1)
        {
            if (tabOffsets[1] == 0)
            {
                selR = startR;
                selG = startG;
                selB = startB;
                tabSwitchState = 0;
                tabOffsets[0] = 0;
                currentIndex++;
                currentIndex %= 4;
                pauseTicks = fadeStep;
                tickerDir = 0;
                tickerOffset = 0;
                nextNews();
            }
        }

        // Scrolls only when the story has more lines than the three visible.
        if (tickerLines.length() > 3)
        {
            if (tickerPause != 0)
            {
                tickerPause--;
            } else
            {
                tickerOffset += tickerDir;
                // Bottom limit in fifths of a pixel; for example, a 12-pixel font and 5 lines give
                // 12 * 2 * 5 = 120. The text reverses there after an 80-step pause and turns
                // forward again at 0 after another 80. It also pauses 20 steps whenever offset/5
                // is a multiple of the font height.
                if (tickerOffset == ((screen.textRenderer.fontHeight) * (tickerLines.length() - 3)) * 5)
                {
                    tickerDir = -1;
                    tickerPause = 80;
                } else if (tickerOffset == 0)
                {
                    tickerPause = 80;
                    tickerDir = 1;
                } else if ((tickerOffset / 5) % screen.textRenderer.fontHeight == 0)
                {
                    tickerPause = 20;
                }
            }
        }

        // Starting from 0x00, 0x32, 0x82, red needs 26 steps to reach 0xFF; green and blue hit the
        // clamp earlier and stay there.
        if (selR != 0xFF)
        {
            selR += 10;
            if (selR > 0xFF)
                selR = 0xFF;

            selG += 10;
            if (selG > 0xFF)
                selG = 0xFF;

            selB += 10;
            if (selB > 0xFF)
                selB = 0xFF;
        }


        scrollX--;

        // scrollX moves at twice the strip's pixel rate, so one unit has passed at -2 *
        // scrollWidth. For example, 60-pixel text and a 16-pixel icon with pad 1 give scrollWidth
        // 65 + 17 = 82, so the reset happens at -164.
        if (scrollX == -scrollWidth * 2)
        {
            scrollX = 0;
            breakLoops++;
        }

        // After enough passes, breaking news is dropped and the logo returns.
        if (breakLoops >= maxBreakLoops && breakingText!=null)
        {
            breakingActive = 0;
            breakingText=null;
            currentIcon = logo;
        }
    }

    private void nextTab()
    {
        Trace.currentMethod="nextTab";
        // Setting tabOffsets[1] to -1 keeps processGameLogic waiting until the slide brings it
        // back to 0.
        tabOffsets[1] = -1;
        slideY[1] = 0;
        slideY[0] = 0;
        pauseTicks = fadeStep;
        tabSwitchState = 1;
    }

    /**
     * id is the slot and offsetID the unwrapped loop index, so offsetID - currentIndex is the
     * position, 0 to 3.
     */
    private void drawTab(Graphics g, int id, int offsetID, int colR, int colG, int colB,int y)
    {
        Trace.currentMethod="drawTab";
        try
        {

            int selectedFlag = -1;


            // The selected tab uses the fading sel colour and takes game.selectedFlag, which
            // decides whether it is underlined.
            if ((id - currentIndex == 0))
            {
                g.setColor(selR, selG, selB);
                selectedFlag = game.selectedFlag;
            } else
            {
                g.setColor(colR, colG, colB);
                if (colR > lastR)
                {
                    lastR = colR;
                    lastG = colG;
                    lastB = colB;
                }
            }

            // x = tabOffsets[0] + pad + originX + position * (tabWidth + tabGap); for example,
            // tabWidth 40, tabGap 8, pad 1 and originX 0 at position 2 give 97.
            g.fillRect(tabOffsets[0] + pad
                    + originX + (((tabWidth + tabGap)) * (offsetID - currentIndex)),y, tabWidth, tabHeight);


            int tbx,edgeX;
            tbx = tabOffsets[0] + pad
                    + originX + (((tabWidth + tabGap)) * (offsetID - currentIndex));
            edgeX=tbx-(tabGap+1);
            // Unselected tabs get a slanted left edge that fills the gap. It is a fan of lines in
            // the colour of the tab to the left (one colorStep darker, or the sel colour next to
            // the selected tab) and in this tab's own colour.
            if (id - currentIndex != 0)
            {
                for (int i = 0; i < (tabGap + 1); i++)
                    {
                        if ((offsetID - currentIndex != 1))
                        {
                            g.setColor(colR - colorStep, colG - colorStep, colB - colorStep);
                        } else
                        {
                            g.setColor(selR, selG, selB);
                        }

                        g.drawLine(edgeX, y, edgeX + (i), y + tabHeight);
                        g.setColor(colR, colG, colB);
                        g.drawLine(edgeX+i,y,edgeX+tabGap, y + tabHeight);
                    }
                }

            // Outlines the slant with a light line and a grey line one pixel to each side.
            g.setColor(0xA5A8D9);
            g.drawLine(edgeX, y, edgeX + tabGap, y + tabHeight);
            g.setColor(0x808081);

            g.drawLine(edgeX-1, y, edgeX + tabGap-1, y + tabHeight);
            g.drawLine(edgeX+1, y, edgeX + tabGap+1, y + tabHeight);

            int centerX = tabOffsets[0] + pad + originX + ((tabWidth + tabGap) * (offsetID - currentIndex))
                + tabWidth / 2;

            screen.textRenderer.drawText(g,
                                         tabOffsets[0] + pad + originX + ((tabWidth + tabGap) * (offsetID - currentIndex))
                    + tabWidth / 2,
                                         y + pad, tabTexts[id], 1, 0);

            // Underlines the label across its measured width, one font height below the top of the
            // text.
            if (selectedFlag != -1)
            {
                g.setColor(0xACB1AF);
                g.drawLine(centerX - screen.textRenderer.measure(tabTexts[id]) / 2,
                           y + pad + screen.textRenderer.fontHeight,
                           centerX + screen.textRenderer.measure(tabTexts[id]) / 2,
                           y + pad + screen.textRenderer.fontHeight);
            }
        } catch (Exception e)
        {
        } //errors while drawing a tab are ignored
    }

    /**
     * While the countdown is positive it falls; at 0 it starts a switch and nextTab resets it to
     * fadeStep. A negative value stops both.
     */
    public final void tick()
    {
        Trace.currentMethod="tick";
        if (pauseTicks > 0)
        {
            pauseTicks--;
        } else if (pauseTicks == 0)
        {
            nextTab();
        }
    }

    /**
     * Resetting breakLoops gives the new text maxBreakLoops full passes before processGameLogic
     * clears it.
     */
    public final void addBreakingNews(String text)
    {
        Trace.currentMethod="addBreakingNews";
        this.breakingText=text;
        breakingActive = 1;
        this.breakLoops=0;
    }

    /**
     * Ring slot that the next addNews writes to.
     */
    int nextSlot = 0;
    /**
     * Left indent of the story text, also subtracted from the wrap width.
     */
    int textIndent = 0;

    /**
     * Vertical story scroll in fifths of a pixel, with its direction (+1 or -1) and a pause
     * countdown in logic steps.
     */
    int tickerOffset = 0;
    int tickerDir = 1;
    int tickerPause = 30;

    String[] newsTexts;

    /**
     * With an empty queue, a placeholder is wrapped to the screen width and the scroll state is
     * left as it is. Otherwise the current story is wrapped to the panel width and scrolling
     * restarts from the top after 80 steps.
     */
    private void nextNews()
    {
        Trace.currentMethod="nextNews";
        if (newsQueue.length() == 0)
        {
            tickerLines = ResourceLoader.wrap(screen.textRenderer, "(-NO NEWS-)", screen.width - textIndent - 10);
            return;
        }

        tickerOffset = 0;
        tickerDir = 1;
        tickerPause = 80;

        tickerLines = ResourceLoader.wrap(screen.textRenderer, newsQueue.get(currentIndex), width - textIndent - pad * 2 - 10);
    }
}
