/*
 * Checks the news ticker. Kick-off puts the score line under the KICK-OFF tab, and breaking news
 * ends by itself with the logo shown again. A fifth news takes the oldest news's slot in a queue
 * of four, and the ticker moves on to the next tab.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class NewsTest {
    @Test
    public void theKickOffReachesTheTickerAndBreakingNewsEndsAfterItsLoops() throws Exception {
        Game game = Phone.start();
        NewsTicker news = game.news;
        // Holding the lock keeps the ticker from moving on before the tab and text are checked.
        synchronized (game) {
            game.keyPressed(Phone.FIRE);
            game.keyPressed(Phone.FIRE);
            assertEquals("KICK-OFF", news.tabTexts[news.currentIndex]);
            assertEquals("Riverside FC 0 - 0 Northgate", news.newsQueue.get(news.currentIndex));
        }

        news.addBreakingNews("Riverside FC 9 - 0 Northgate");
        assertEquals(1, news.breakingActive);
        long end = System.currentTimeMillis() + 40000;
        // Waits up to 40 seconds for the breaking news to finish its loops.
        while (news.breakingText != null && System.currentTimeMillis() < end) {
            Thread.sleep(100);
        }
        assertNull(news.breakingText);
        assertEquals(0, news.breakingActive);
        assertSame(news.logo, news.currentIcon);
    }

    @Test
    public void aFifthNewsReplacesTheOldestAndTheTabsSlideOnToTheNext() throws Exception {
        Game game = Phone.start();
        game.keyPressed(Phone.FIRE);
        NewsTicker news = game.news;
        synchronized (game) {
            // After five news the queue holds four; news 5 takes slot 0 under the type-2 tab,
            // "GOAL".
            for (int i = 1; i <= 5; i++) {
                news.addNews("news " + i, 2);
            }
        }
        assertEquals(4, news.newsQueue.length());
        assertEquals("news 5", news.newsQueue.get(0));
        assertEquals("news 2", news.newsQueue.get(1));
        assertEquals("GOAL", news.tabTexts[0]);

        long end = System.currentTimeMillis() + 10000;
        // Waits for the ticker to leave index 0; tab 0's offset is then 0, and news 2 is the line
        // shown.
        while (news.currentIndex == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertEquals(1, news.currentIndex);
        assertEquals(0, news.tabOffsets[0]);
        assertEquals("news 2", news.tickerLines.get(0));
    }
}
