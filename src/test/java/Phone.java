import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Runs the game headless in MicroEmulator, with its record store in memory,
 * and presses its keys.
 */
final class Phone {
    /**
     * Negative codes, so they never clash with the digit and '*' keys passed as characters.
     */
    static final int FIRE = -5;
    static final int CLEAR = -8;

    static Game start() throws Exception {
        // Loading through the system class loader lets the cast below match the test's own Game
        // class.
        Headless.main(new String[] {"--usesystemclassloader", "--rms", "memory", "Game"});
        Game game = (Game) MIDletBridge.getCurrentMIDlet();
        waitFor(game, Game.NAME, 10);
        return game;
    }

    /** Ends the game and starts it again on the same record store. */
    static Game restart(Game game) throws Exception {
        // The next game shares the same in-memory record store, so what was saved is still there.
        MIDletBridge.getMIDletAccess(game).destroyApp(true);
        Game next = new Game();
        MIDletBridge.getMIDletAccess(next).startApp();
        return next;
    }

    static void press(Game game, String keys) {
        for (int i = 0; i < keys.length(); i++) {
            game.keyPressed(keys.charAt(i));
        }
    }

    /** Wrapped lines joined back into their text. */
    static String joined(StringList lines) {
        // Needs at least one line; wrap always returns one.
        StringBuffer text = new StringBuffer(lines.get(0));
        for (int i = 1; i < lines.length(); i++) {
            text.append(' ').append(lines.get(i));
        }
        return text.toString();
    }

    static void waitFor(Game game, int state, int seconds) throws InterruptedException {
        long end = System.currentTimeMillis() + seconds * 1000L;
        // The name box is also awaited, as the game reaches its state before it is set up.
        while ((game.nameBox == null || game.state != state) && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        if (game.state != state) {
            throw new AssertionError("the game did not reach state " + state);
        }
    }
}
