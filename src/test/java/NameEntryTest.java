/*
 * Drives name entry with phone keys and checks that the typed name is kept, saved as record 1 and
 * shown again after a restart. Editing overwrites that record, and '*' clears the name and the
 * store. Also checks letter cycling, the one-line limit and record 0.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class NameEntryTest {
    @Test
    public void typedNameIsKeptStoredAndShownAtTheNextStart() throws Exception {
        Game game = Phone.start();
        // 22 gives b, 666 gives o and 0 a space; the box shows each word capitalised.
        Phone.press(game, "22666022666");
        game.keyPressed(Phone.FIRE);
        assertEquals(Game.PRE_MATCH, game.state);
        assertEquals("Bo Bo", game.data.player.name);
        assertEquals("Bo Bo", RecordStorage.getInstance().getRecord(1));

        game = Phone.restart(game);
        assertEquals("Bo Bo", game.nameBox.getText());
        // Two CLEARs remove "Bo" and leave "Bo "; key 5 then adds j, shown as "J".
        game.keyPressed(Phone.CLEAR);
        game.keyPressed(Phone.CLEAR);
        Phone.press(game, "5");
        game.keyPressed(Phone.FIRE);
        assertEquals(1, RecordStorage.getInstance().getSize());
        assertEquals("Bo J", RecordStorage.getInstance().getRecord(1));

        // '*' goes back to name entry, empties the box and removes the record.
        game.keyPressed('*');
        assertEquals(Game.NAME, game.state);
        assertEquals("", game.nameBox.getText());
        assertEquals(0, RecordStorage.getInstance().getSize());
    }

    @Test
    public void oneKeyCyclesItsLettersUntilAPause() throws Exception {
        Game game = Phone.start();
        // The four presses cycle p, q, r, s; a fifth wraps round to p, since (3 + 1) % 4 is 0.
        Phone.press(game, "7777");
        assertEquals("S", game.nameBox.getText());
        Phone.press(game, "7");
        assertEquals("P", game.nameBox.getText());
        // After a pause longer than CYCLE_TIME, the same key starts a new letter.
        Thread.sleep(TextBuffer.CYCLE_TIME + 100);
        Phone.press(game, "7");
        assertEquals("Pp", game.nameBox.getText());
        assertEquals(0, TextInputBox.textBuffer.pendingLetter);
        game.keyPressed(Phone.CLEAR);
        assertEquals(-1, TextInputBox.textBuffer.pendingLetter);
    }

    @Test
    public void aKeyThatWouldBreakTheLineIsReverted() throws Exception {
        Game game = Phone.start();
        // Each "20" adds "a " until the box is full.
        for (int i = 0; i < 60; i++) {
            Phone.press(game, "20");
        }
        String full = game.nameBox.getText();
        assertEquals(1, game.nameBox.wrapped.length());
        assertTrue(full.length() < 120);
        assertTrue(game.screen.textRenderer.measure(full.trim()) <= game.nameBox.width);
        // A key that would push the text onto a second line is undone.
        Phone.press(game, "2");
        assertEquals(full, game.nameBox.getText());
    }

    @Test
    public void recordZeroIsNoRecord() throws Exception {
        Phone.start();
        // Record 0 gives back an error text instead of throwing.
        assertTrue(RecordStorage.getInstance().getRecord(0).startsWith("RMS view exception"));
    }
}
