/*
 * Plays matches in the headless game and checks what follows. The result panel shows the
 * matchResult.txt line chosen by the goal margin, the ticker shows the score line, and reputation
 * moves with the result. The next match day survives a restart, cards go to a player of the given
 * team, and the red speech bubble fits on the screen.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.Test;

public class MatchTest {
    static final int[][] SCORES_AND_RESULT_KEYS = {{4, 1, 4}, {2, 1, 3}, {1, 1, 2}, {1, 2, 1}, {0, 2, 0}};

    @Test
    public void aMatchIsPlayedToTheResultAndTheNextMatchDayFollows() throws Exception {
        Game game = Phone.start();
        game.keyPressed(Phone.FIRE);
        // The second FIRE starts the first match, team 0 at home to team 1; the wait allows 90
        // seconds to reach RESULT.
        game.keyPressed(Phone.FIRE);
        byte[] match = game.scores.matchState;
        assertEquals(0, match[TeamTable.HOME_TEAM]);
        assertEquals(1, match[TeamTable.AWAY_TEAM]);
        Phone.waitFor(game, Game.RESULT, 90);

        int margin = match[TeamTable.HOME_SCORE] - match[TeamTable.AWAY_SCORE];
        int key = margin > 2 ? 4 : margin > 0 ? 3 : margin < -1 ? 0 : margin < 0 ? 1 : 2;
        assertTrue(Phone.joined(game.scores.resultPanel.lines).startsWith(resultLine(game, key, 0, 1)));
        assertEquals(game.scoreLine((byte) 0, match[TeamTable.HOME_SCORE], match[TeamTable.AWAY_SCORE], (byte) 1),
                game.news.breakingText);
        // From a new profile, a win gives 10 reputation, a loss -10 and a draw 0.
        assertEquals(margin > 0 ? 10 : margin < 0 ? -10 : 0, game.data.player.reputation);

        // Holding the game's lock keeps the hand-stepped frames from mixing with any other code
        // that locks on the game.
        synchronized (game) {
            for (int i = 0; i <= game.scores.tickInterval; i++) {
                game.nextFrame(); // the result stays on screen a while
            }
        }
        game.keyPressed(Phone.FIRE);
        // FIRE after the result moves the season to day index 7, whose pre-kick-off line is label
        // 8.
        assertEquals(7, game.data.calendar.currentIndex());
        CalendarTest.assertPreMatchLine(game, 8);
        game.keyPressed(Phone.FIRE);
        synchronized (game) {
            // One paint comes first; after statusLine is cleared, the stepped frames must set it
            // again.
            game.scores.paint(Image.createImage(game.width, game.height).getGraphics());
            game.scores.statusLine = null;
            for (int i = 0; i <= game.scores.tickInterval; i++) {
                game.nextFrame();
            }
        }
        assertTrue("the stats line goes on in the next match", game.scores.statusLine != null);
        // After a restart the saved season resumes at day 7, against team 2 and away.
        game = Phone.restart(game);
        game.keyPressed(Phone.FIRE);
        assertEquals(7, game.data.calendar.currentIndex());
        assertEquals(2, game.opponent);
        assertTrue("away on the second match day", !game.playerHome);
    }

    @Test
    public void theResultLineFollowsTheScore() throws Exception {
        Game game = Phone.start();
        game.keyPressed(Phone.FIRE);
        Image frame = Image.createImage(game.width, game.height);
        for (int i = 0; i < SCORES_AND_RESULT_KEYS.length; i++) {
            synchronized (game) {
                game.scores.reset();
                // Team 3 is at home and the player's team 0 is away, so row[1] is the home score
                // and row[0] the away score.
                game.scores.matchState = new byte[] {3, (byte) SCORES_AND_RESULT_KEYS[i][1], 0, (byte) SCORES_AND_RESULT_KEYS[i][0]};
                game.scores.paint(frame.getGraphics());
                // endRound picks the result line from the score that was set just before.
                game.scores.endRound();
            }
            assertTrue(Phone.joined(game.scores.resultPanel.lines).startsWith(resultLine(game, SCORES_AND_RESULT_KEYS[i][2], 0, 3)));
        }
    }

    @Test
    public void aCardGoesToAPlayerOfTheGivenTeam() throws Exception {
        Game game = Phone.start();
        Team team = game.data.teams.getTeam((byte) 5);
        // The log line is cardPrefix, one more character, the player, " - " and the team name; the
        // substring skips the first two parts.
        game.scores.addCard(game.data.players, new Team[] {team});
        String card = game.scores.log.get(0);
        assertTrue(card.startsWith(TextRenderer.cardPrefix));
        assertTrue(card.endsWith(" - " + team.name));
        String player = card.substring(TextRenderer.cardPrefix.length() + 1, card.indexOf(" - "));
        int index = -1;
        for (int i = 0; i < game.data.players.names.length(); i++) {
            if (game.data.players.names.get(i).equals(player)) {
                index = i;
            }
        }
        // Team k's players are names 11k to 11k+10, so the name's index divided by 11 gives 5.
        assertEquals(5, index / 11);
    }

    @Test
    public void theRedBubbleStandsWholeOnTheScreenWithItsRedBorder() throws Exception {
        Game game = Phone.start();
        Image frame = Image.createImage(game.width, game.height);
        SpeechBubble bubble = new SpeechBubble("A long line of text that takes a few lines of the bubble.", "HEADLINE",
                game, game.scores.kickOffImage, true, true);
        bubble.paint(frame.getGraphics());
        assertTrue(bubble.top >= 0 && bubble.arrowY < game.height);
        int[] pixel = new int[1];
        // At x = Game.unit, the bubble's top row must show the red border colour.
        frame.getRGB(pixel, 0, 1, Game.unit, bubble.top, 1, 1);
        assertEquals(0xC80000, pixel[0] & 0xFFFFFF);
        frame.getRGB(pixel, 0, 1, 1, game.height - 1, 1, 1);
        assertEquals("the icon", 0xF0F0F0, pixel[0] & 0xFFFFFF);
    }

    /**
     * Callers use startsWith, since the panel may hold more after this line.
     */
    static String resultLine(Game game, int key, int playerTeam, int opponent) {
        String line = ResourceLoader.load("/commonFiles/matchResult.txt", game).get(key);
        line = StringUtil.replace(line, "PLAYER_TEAM", game.data.teams.getTeam((byte) playerTeam).name);
        return StringUtil.replace(line, "OPP_TEAM", game.data.teams.getTeam((byte) opponent).name);
    }
}
