/*
 * Runs the manager game as a MIDlet: startApp builds the canvas, data, news ticker, score panel
 * and whistle, asks for the manager's name, then starts a thread that calls nextFrame and repaints
 * every FRAME_TIME ms. The state field steps NAME, PRE_MATCH, MATCH, RESULT and back to PRE_MATCH;
 * keys move it on fire, and playMinute and fullTime move it during play. nextFrame, paint and
 * keyPressed are synchronized on the game, so none of them runs while another does. The match is a
 * byte[4] in scores.matchState indexed by TeamTable's constants, and the calendar's saved bookmark
 * picks each opponent.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 * The football-manager MIDlet: the manager's name, then the season's match
 * days, each played out on the match screen under the news ticker.
 */
public final class Game extends MIDlet implements Runnable {
    /**
     * The values of state; the star key in PRE_MATCH goes back to NAME after wiping the stored
     * data.
     */
    static final int NAME = 0;
    static final int PRE_MATCH = 1;
    static final int MATCH = 2;
    static final int RESULT = 3;

    /**
     * 20 frames a second at 50 ms each; with a match minute every 8 frames, 90 minutes take 720
     * frames, about 36 seconds plus the time each frame's work takes.
     */
    static final int FRAME_TIME = 50;
    static final int FRAMES_A_SECOND = 1000 / FRAME_TIME;
    static final int FRAMES_A_MINUTE = 8;

    /** A twentieth of the screen's width. */
    public static int unit;

    public Screen screen;
    public Canvas canvas;
    public GameData data;
    public int width;
    public int height;
    /** Room under the score list for the bar at the bottom. */
    public int infoMargin;
    public Image bottomImage;
    public Image highlightImage;
    /** -1: no tab underlined. */
    public int selectedFlag = -1;

    public TextInputBox nameBox;
    public NewsTicker news;
    public ScorePanel scores;
    public SoundPlayer whistle;
    public int state;
    public int frame;
    public int minute;
    /**
     * Team index of the other side; prepareMatchDay keeps it in 1..teams-1, as team 0 is the
     * player's club.
     */
    public byte opponent;
    public boolean playerHome;
    boolean running;

    protected void startApp() {
        Trace.currentMethod = "startApp";
        // startApp may run again after a pause; an existing canvas shows setup was done, so it is
        // skipped.
        if (canvas != null) {
            return;
        }
        canvas = new Canvas() {
            protected void paint(Graphics g) {
                Game.this.paint(g);
            }

            protected void keyPressed(int keyCode) {
                Game.this.keyPressed(keyCode);
            }
        };
        canvas.setFullScreenMode(true);
        width = canvas.getWidth();
        height = canvas.getHeight();
        // For example, a 240-pixel-wide screen gives 12.
        unit = width / 20;
        screen = new Screen(width, height);
        data = new GameData();
        bottomImage = ImageLoader.load("/gameRunning/bottom.png");
        highlightImage = ImageLoader.load("/gameRunning/highlight.png");
        infoMargin = bottomImage.getHeight();
        PitchRenderer.pitchCenterX = width;
        // The ticker sits at y = infoMargin and is four text lines plus 8 pixels tall.
        news = new NewsTicker(screen, this, 0, infoMargin, width, screen.textRenderer.fontHeight * 4 + 8);
        scores = new ScorePanel(data.teams, screen, this, ImageLoader.load("/gameRunning/logBar.png"));
        whistle = new SoundPlayer();
        whistle.load(getClass().getResourceAsStream("/commonFiles/whistle.wav"), "audio/x-wav", 100);
        RecordStorage store = RecordStorage.getInstance();
        // Record 1 holds the last name kept, which fills the box; with no record the box starts
        // empty.
        enterName(store.getSize() > 0 ? store.getRecord(1) : "");
        Display.getDisplay(this).setCurrent(canvas);
        // Set before the thread starts, or run would see false and end at once.
        running = true;
        new Thread(this).start();
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
        Trace.currentMethod = "destroyApp";
        // The frame loop stops after the frame in progress; the whistle is then released.
        running = false;
        whistle.stop();
        whistle.close();
    }

    /** The frame loop. */
    public void run() {
        while (running) {
            nextFrame();
            canvas.repaint();
            try {
                Thread.sleep(FRAME_TIME);
            } catch (InterruptedException e) {
            }
        }
    }

    synchronized void nextFrame() {
        Trace.currentMethod = "nextFrame";
        // While the name is typed nothing advances: frame does not count, so the ticker and scores
        // stand still.
        if (state == NAME) {
            return;
        }
        frame++;
        news.processGameLogic();
        // About once a second: every 20th frame.
        if (frame % FRAMES_A_SECOND == 0) {
            news.tick();
        }
        scores.tick();
        // Only during MATCH, every 8th frame: frames 8, 16, 24 and so on each play one minute.
        if (state == MATCH && frame % FRAMES_A_MINUTE == 0) {
            playMinute();
        }
    }

    synchronized void paint(Graphics g) {
        Trace.currentMethod = "paintGame";
        g.setColor(screen.black);
        g.fillRect(0, 0, width, height);
        if (state == NAME) {
            // The ticker's logo is centred, its bottom one unit above the name box.
            g.drawImage(news.logo, width / 2, nameBox.originY - unit, Graphics.BOTTOM | Graphics.HCENTER);
            nameBox.paint(g);
        } else {
            news.paint(g);
            scores.paint(g);
        }
    }

    /** The keys of the screen in front. */
    public synchronized void keyPressed(int keyCode) {
        Trace.currentMethod = "keyPressedGame";
        // Digit keys are excluded so a digit the phone also maps to FIRE is typed into the name
        // instead of confirming it.
        boolean fire = (keyCode < '0' || keyCode > '9') && canvas.getGameAction(keyCode) == Canvas.FIRE;
        if (state == NAME) {
            if (fire) {
                keepName();
            } else {
                nameBox.keyPressed(keyCode);
            }
        } else if (state == PRE_MATCH) {
            if (fire) {
                kickOff();
            } else if (keyCode == Canvas.KEY_STAR) {
                // Wipes the stored data, then returns to name entry with an empty box.
                RecordStorage.getInstance().deleteRms();
                enterName("");
            }
        } else if (state == RESULT && fire) {
            nextMatchDay();
        }
    }

    void enterName(String name) {
        // One line, starting a unit from the left at mid-height, width minus two units minus 8
        // pixels wide.
        nameBox = new TextInputBox(name, unit, height / 2, width - unit * 2 - 8, 1, screen.textRenderer);
        nameBox.setCaps(TextInputBox.CAPS_WORD);
        nameBox.setLineLimit(1);
        state = NAME;
    }

    /** Keeps the name typed, then goes on to the season's match day. */
    void keepName() {
        Trace.currentMethod = "keepName";
        data.player.name = nameBox.getText();
        RecordStorage store = RecordStorage.getInstance();
        // The name lives in record 1: added on the first save, overwritten after.
        if (store.getSize() == 0) {
            store.addRecord(data.player.name);
        } else {
            store.overwriteRecord(data.player.name.getBytes(), 1);
        }
        if (!data.calendar.load()) {
            // a new season: a league match (flag 1) and a cup match (flag 8) in turn, a week apart
            int day = 0;
            // Day 0 gets 1, day 7 gets 8, day 14 gets 1 and so on, until markDay returns false.
            while (data.calendar.markDay(day % 14 == 0 ? 1 : 8, day)) {
                day += 7;
            }
            data.calendar.save();
        }
        prepareMatchDay();
    }

    /** The calendar's bookmark counts the match days played: it picks the opponent. */
    void prepareMatchDay() {
        int played = data.calendar.bookmark;
        // For example, with 20 teams: played 0 gives team 1, played 18 gives team 19, played 19
        // gives team 1 again; team 0, the player's club, never comes up.
        opponent = (byte) (1 + played % (data.teams.teams.length - 1));
        // Home on even-numbered match days, away on odd ones.
        playerHome = played % 2 == 0;
        scores.reset();
        state = PRE_MATCH;
    }

    void kickOff() {
        Trace.currentMethod = "kickOff";
        byte[] match = new byte[4];
        // The array starts all zero, so the player's slot holds team 0 and both scores are 0; only
        // the opponent's slot is set, the away slot when the player is at home.
        match[playerHome ? TeamTable.AWAY_TEAM : TeamTable.HOME_TEAM] = opponent;
        scores.matchState = match;
        minute = 0;
        state = MATCH;
        news.addNews(scoreLine(match), 1);
        whistle.play(1);
    }

    /** A minute of the match: goals by the teams' strengths, cards and other fixtures' results. */
    void playMinute() {
        Trace.currentMethod = "playMinute";
        byte[] match = scores.matchState;
        Team[] sides = {data.teams.getTeam(match[TeamTable.HOME_TEAM]), data.teams.getTeam(match[TeamTable.AWAY_TEAM])};
        for (int side = 0; side < 2; side++) {
            // Each side has a goal chance of matchup/3000 a minute: equal strengths give 50, so
            // 50/3000 a minute, or 1.5 goals expected over 90 minutes.
            if (data.aiRandom.nextInt(3000) < sides[side].matchup(sides[1 - side].getStrength())) {
                // HOME_SCORE + side*2 is index 1 for the home side and 3, AWAY_SCORE, for the away
                // side.
                match[TeamTable.HOME_SCORE + side * 2]++;
                news.addNews(scoreLine(match), 2);
            }
        }
        // One in 30 a minute, about three cards a match; the same odds below give about three
        // other results.
        if (data.aiRandom.nextInt(30) == 0) {
            scores.addCard(data.players, sides);
        }
        if (data.aiRandom.nextInt(30) == 0) {
            otherResult();
        }
        // Reaching 90 ends the match; fullTime sets RESULT, so nextFrame plays no more minutes.
        if (++minute == 90) {
            fullTime();
        }
    }

    void otherResult() {
        int count = data.teams.teams.length;
        byte first;
        byte second;
        do {
            first = (byte) data.aiRandom.nextInt(count);
        } while (first == 0 || first == opponent);
        do {
            second = (byte) data.aiRandom.nextInt(count);
        } while (second == 0 || second == opponent || second == first);
        // Each side scores 0 to 3.
        byte firstGoals = (byte) data.aiRandom.nextInt(4);
        byte secondGoals = (byte) data.aiRandom.nextInt(4);
        scores.addScore(first, second, firstGoals, secondGoals, (byte) 0);
        news.addNews(scoreLine(first, firstGoals, secondGoals, second), 3);
    }

    void fullTime() {
        Trace.currentMethod = "fullTime";
        byte[] match = scores.matchState;
        scores.endRound();
        news.addBreakingNews(scoreLine(match));
        whistle.play(1);
        // The margin as the player sees it: away and winning 1-2 gives -1, turned to 1.
        int margin = match[TeamTable.HOME_SCORE] - match[TeamTable.AWAY_SCORE];
        if (!playerHome) {
            margin = -margin;
        }
        // A win gives +10 reputation and +5 popularity, a loss -10 and -5, a draw nothing.
        int move = margin > 0 ? 10 : margin < 0 ? -10 : 0;
        data.player.reputation += move;
        data.player.popularity += move / 2;
        state = RESULT;
    }

    void nextMatchDay() {
        Trace.currentMethod = "nextMatchDay";
        do {
            // At least one day on, then on until a day flagged 1 or 8.
            data.calendar.advanceDay();
        } while (!hasFlag(data.calendar.today(), 1) && !hasFlag(data.calendar.today(), 8));
        // Counted and saved after the move, so prepareMatchDay picks the next opponent and the
        // count is kept in the saved calendar.
        data.calendar.bookmark++;
        data.calendar.save();
        prepareMatchDay();
    }

    String scoreLine(byte[] match) {
        return scoreLine(match[TeamTable.HOME_TEAM], match[TeamTable.HOME_SCORE], match[TeamTable.AWAY_SCORE], match[TeamTable.AWAY_TEAM]);
    }

    String scoreLine(byte home, int homeGoals, int awayGoals, byte away) {
        // For example, home 2 and away 1 gives "<home name> 2 - 1 <away name>".
        return new StringBuffer().append(data.teams.getTeam(home).name).append(' ').append(homeGoals).append(" - ")
                .append(awayGoals).append(' ').append(data.teams.getTeam(away).name).toString();
    }

    /** An animated value: {value, distance left to move, step a frame}. */
    public static int[] createSlots(int step) {
        return new int[] {0, 0, step};
    }

    /**
     * Once slots[1] is set to -1, moves the value down by target, a step a
     * frame; slots[1] is back to 0 when it is done.
     */
    public final void setSlots(int[] slots, int target) {
        // -1 starts a move: the target becomes the distance left. For example, with step 3 and
        // target 7 the value goes 0, -3, -6, -7 while the distance left goes 7, 4, 1, 0; later
        // calls move it by 0.
        if (slots[1] == -1) {
            slots[1] = target;
        }
        int step = Math.min(slots[1], slots[2]);
        slots[0] -= step;
        slots[1] -= step;
    }

    public static boolean hasFlag(int value, int flag) {
        // True when any bit of flag is set: a day value of 9 has both 1 and 8.
        return (value & flag) != 0;
    }
}
