/*
 * Checks the season calendar in YearCalendar. Starting a game saves its day flags, and a restart
 * resumes from them. Seven days make a week and 49 weeks a year. Days 0 to 364 can be marked or
 * read, and a store with no record leaves the calendar unloaded.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CalendarTest {
    @Test
    public void aNewSeasonIsSavedAndTheNextStartResumesOnItsMatchDay() throws Exception {
        Game game = Phone.start();
        game.keyPressed(Phone.FIRE);
        YearCalendar season = game.data.calendar;
        // After the first FIRE the season stands on its first day, and day index 7 holds 8.
        assertEquals(1, season.today());
        assertEquals(8, season.valueAt(7));
        assertPreMatchLine(game, 7);

        YearCalendar saved = new YearCalendar();
        assertTrue(saved.load());
        assertArrayEquals(season.dayFlags, saved.dayFlags);

        season.advanceDay();
        // Moving a day on without saving leaves today with neither bit 1 nor bit 8; the restarted
        // game still resumes at index 0 with the saved flags.
        assertFalse(Game.hasFlag(season.today(), 1 | 8));
        game = Phone.restart(game);
        game.keyPressed(Phone.FIRE);
        assertEquals(0, game.data.calendar.currentIndex());
        assertArrayEquals(season.dayFlags, game.data.calendar.dayFlags);
        assertPreMatchLine(game, 7);
    }

    /** The pre-kick-off box holds the day's line, extScores.txt line 7 (league) or 8 (cup). */
    static void assertPreMatchLine(Game game, int label) {
        assertEquals(game.scores.labels[label], Phone.joined(game.scores.pendingLines));
    }

    @Test
    public void daysRollOverIntoWeeksAndWeeksIntoYears() {
        YearCalendar calendar = new YearCalendar();
        for (int i = 0; i < 7; i++) {
            calendar.advanceDay();
        }
        assertEquals(0, calendar.dayInWeek);
        assertEquals(1, calendar.weekInYear);
        // Counting on to 49*7 = 343 days wraps weekInYear to 0 and puts year at 1.
        for (int i = 7; i < 49 * 7; i++) {
            calendar.advanceDay();
        }
        assertEquals(0, calendar.weekInYear);
        assertEquals(1, calendar.year);
    }

    @Test
    public void nothingIsMarkedOrReadPastTheEndOfTheYear() {
        YearCalendar calendar = new YearCalendar();
        // Index 364 is the last markable day; 365 is refused with false and reads as -1000.
        assertTrue(calendar.markDay(8, 364));
        assertEquals(8, calendar.valueAt(364));
        assertFalse(calendar.markDay(8, 365));
        assertEquals(-1000, calendar.valueAt(365));
    }

    @Test
    public void aStoreWithoutTheRecordLeavesRecordIdAtMinusOne() throws Exception {
        Phone.start();
        YearCalendar calendar = new YearCalendar();
        assertFalse(calendar.load());
        // recordId stays -1 when load finds no record in the new in-memory store.
        assertEquals(-1, calendar.recordId);
    }
}
