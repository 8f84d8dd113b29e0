/*
 * Checks sound loading in the headless game: its whistle has an open audio line and plays, and a
 * stream that is not audio fails to load.
 */
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Field;

import org.junit.Test;

public class SoundTest {
    @Test
    public void theGamesWhistleLoadsOnAnAudioLineAndPlays() throws Exception {
        Game game = Phone.start();
        // The player's private field "clip" is read through reflection.
        Field clip = game.whistle.player.getClass().getDeclaredField("clip");
        clip.setAccessible(true);
        assertNotNull("MicroEmulator opened an audio line for the whistle", clip.get(game.whistle.player));
        assertTrue(game.whistle.play(1));
    }

    @Test
    public void aStreamThatIsNotAudioDoesNotLoad() throws Exception {
        Phone.start();
        // The bytes of plain text given as "text/plain" make load return false.
        assertFalse(new SoundPlayer().load(new ByteArrayInputStream("not a sound".getBytes()), "text/plain", 100));
    }
}
