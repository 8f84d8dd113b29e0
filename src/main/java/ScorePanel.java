/*
 * Draws the match screen's bottom panel. It keeps a scrolling log of result and card lines, a bar
 * with both team names and their scores, a status line that rotates through made-up match stats,
 * and a speech-bubble report once the match ends. reset() prepares a new match and leaves
 * matchState and teams null. tick() runs every frame and updates the stats and the score-flash
 * counters. paint() builds the team snapshot on first use and stacks its bars upward from the
 * bottom image. endRound() switches the panel into result mode, which tick() and paint() then
 * honour.
 */
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Draws the match panel: a scrolling log of results and cards, the live
 * score bar with a status line that cycles through match stats, and (once
 * the match is over) the result summary.
 */
public final class ScorePanel {
    /**
     * Creates the score panel and loads its text and images.
     *
     * @param teamTable team data, so scores can be tagged with team names
     * @param screen rendering helpers
     * @param gameState owner used for screen dimensions and shared images
     * @param iconImage bar image tiled along the bottom of the panel
     */
    public ScorePanel(TeamTable teamTable, Screen screen, Game gameState, Image iconImage) {
        // Every method here first records its name in Trace.currentMethod.
        Trace.currentMethod = "Scores";
        StringList tmplLabels = ResourceLoader.load("/commonFiles/extScores.txt", this);
        // Label slots: 0 to 5 are the status-line prefixes, 6 is the caption of the lowest bar, 7
        // and 8 are the pre-kickoff messages chosen in reset(), and 9 is the title of the result
        // bubble.
        labels = new String[tmplLabels.length()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = tmplLabels.get(i);
        }
        venueLabel = labels[0];
        oddsLabel = labels[1];
        scoreTag = labels[2];
        percentTag = labels[3];
        bonusTag = labels[4];
        cardTag = labels[5];
        this.teamTable = teamTable;
        log = new StringList();
        this.gameState = gameState;
        this.screen = screen;
        barHeight = screen.textRenderer.fontHeight * 6;
        // listTop is the upper limit of the log area: the screen height minus six font heights
        // minus the game's info margin. The log loop in paint() stops once it climbs past this
        // line plus one lineHeight.
        listTop = screen.height - barHeight;
        listTop -= gameState.infoMargin;
        padding = 5;
        blueBarImage = iconImage;
        barImage = ImageLoader.load("/gameRunning/blueBar.png");
        goldBarImage = ImageLoader.load("/gameRunning/goldBar.png");
        kickOffImage = ImageLoader.load("/gameRunning/kickOff.png");
        lineHeight = screen.textRenderer.fontHeight + padding;
        StringList scoreTmpl = ResourceLoader.load("/commonFiles/Scores.txt", this);
        scoreText = scoreTmpl.get(0);
        // This is only a starting value; paint() recomputes barY every frame because it lowers the
        // value while stacking bars.
        barY = gameState.height - gameState.bottomImage.getHeight();
        // The score box is as wide as "100", so three-digit scores fit.
        scoreBoxWidth = screen.textRenderer.measure("100");
        wCharWidth = this.screen.textRenderer.measure("W");
    }

    /**
     * Ticks the panel. This builds the assorted status lines, refreshes the
     * cached team stats snapshot, and checks whether the score has changed so
     * the score flash animations can be reset.
     */
    public final void tick() {
        Trace.currentMethod = "pgl";
        // The post-decrement means the first update comes on the 201st call and later ones every
        // 151 calls. While inResult is set, the counter is not touched.
        if (!inResult && tickCounter-- == 0) {
            tickCounter = tickInterval;
            // teams is null until paint() has seen matchState, so no stats change before the first
            // match frame is drawn.
            if (teams != null) {
                // nextInt() % 2 yields -1, 0 or 1, so the possession shift is 0, 1 or 2. It is
                // negated when the home side's matchup value is lower, which moves possession
                // toward the away side.
                int possessionShift = 1 + (gameState.screen.random.nextInt() % 2);
                if (teams[0].matchup(teams[1].getStrength()) < teams[1].matchup(teams[0].getStrength())) {
                    possessionShift *= -1;
                }
                // The shown goal counts never fall below the real score held in matchState.
                if (matchState[TeamTable.HOME_SCORE] > stats[0][0]) {
                    stats[0][0] = matchState[TeamTable.HOME_SCORE];
                }
                if (matchState[TeamTable.AWAY_SCORE] > stats[0][1]) {
                    stats[0][1] = matchState[TeamTable.AWAY_SCORE];
                }
                // A fresh Random seeded from the clock hits 0 about one time in five. Only then
                // does each side gain 0 or 1 invented goals, and only while the combined total is
                // under 15.
                if ((new Random(System.currentTimeMillis()).nextInt() % 5) == 0) {
                    if (stats[0][0] + stats[0][1] < 15) {
                        stats[0][0] += Math.abs(gameState.screen.random.nextInt() % 2);
                        stats[0][1] += Math.abs(gameState.screen.random.nextInt() % 2);
                    }
                }
                stats[1][0] += possessionShift;
                // The two possession values move in opposite directions, so they keep the 100
                // total set in reset().
                stats[1][1] -= possessionShift;
                stats[2][0] += Math.abs(gameState.screen.random.nextInt() % 2);
                stats[2][1] += Math.abs(gameState.screen.random.nextInt() % 2);
                // abs(nextInt() % 12) lies between 0 and 11, and dividing by 10 gives 1 only for
                // 10 or 11. Each side therefore gains a card on roughly 2 ticks in 12.
                stats[3][0] += Math.abs(gameState.screen.random.nextInt() % 12) / 10;
                stats[3][1] += Math.abs(gameState.screen.random.nextInt() % 12) / 10;
                // nextInt() % 5 ranges from -4 to 4. The negative results fall through to default,
                // which shows the odds text computed in reset().
                switch (gameState.data.aiRandom.nextInt() % 5) {
                    case 0:
                        statusLine = new StringBuffer().append(scoreTag).append("H ").append(stats[0][0]).append(" |A ").append(stats[0][1]).toString();
                        break;
                    case 1:
                        statusLine = new StringBuffer().append(percentTag).append("H ").append(stats[1][0]).append("% |A ").append(stats[1][1]).append("%").toString();
                        break;
                    case 2:
                        statusLine = new StringBuffer().append(cardTag).append("H ").append(stats[3][0]).append(" |A ").append(stats[3][1]).toString();
                        break;
                    case 3:
                        statusLine = new StringBuffer().append(bonusTag).append("H ").append(stats[2][0]).append(" |A ").append(stats[2][1]).toString();
                        break;
                    case 4:
                        statusLine = new StringBuffer().append(venueLabel).append(teams[0].getName()).toString();
                        break;
                    default:
                        statusLine = new StringBuffer().append(oddsLabel).append(percentText).toString();
                        break;
                }
            }
        }
        // lastScores and scoreFlash are created together with teams in paint(), so this block
        // waits for that first paint.
        if (matchState != null && lastScores != null) {
            // Because of the else-if, when both scores change in the same tick only the home score
            // flashes. The counter is set to 200 and then drops to 199 a few lines below in the
            // same call.
            if (lastScores[0] != matchState[TeamTable.HOME_SCORE]) {
                scoreFlash[0] = 200;
            } else if (lastScores[1] != matchState[TeamTable.AWAY_SCORE]) {
                scoreFlash[1] = 200;
            }
            lastScores[0] = matchState[TeamTable.HOME_SCORE];
            lastScores[1] = matchState[TeamTable.AWAY_SCORE];
            if (scoreFlash[0] != 0) {
                scoreFlash[0]--;
            }
            if (scoreFlash[1] != 0) {
                scoreFlash[1]--;
            }
        }
    }

    /**
     * Pushes a result line for a match onto the top of the log and restarts
     * its scroll-in.
     *
     * @param firstTeam id of the team shown on the left
     * @param secondTeam id of the team shown on the right
     * @param firstGoals goals of the left team
     * @param secondGoals goals of the right team
     * @param kind line kind
     */
    public final void addScore(byte firstTeam, byte secondTeam, byte firstGoals, byte secondGoals, byte kind) {
        Trace.currentMethod = "addScore";
        // Each line reads "left name, left goals | right goals, right name", for example "Reds 2 |
        // 1 Blues". prepend puts it at index 0, which is where paint() scrolls text in.
        String prefix = "";
        if (kind == 0) {
            prefix = new StringBuffer().append(prefix).append("").toString();
        }
        String line = new StringBuffer().append(prefix).append(teamTable.getTeam(firstTeam).name).append(" ").append(firstGoals).toString();
        String entry = new StringBuffer().append(line).append(" | ").append(secondGoals).append(" ").append(teamTable.getTeam(secondTeam).name).toString();
        log.prepend(entry);
        // Setting scrollOffset to 0 hides the new top line completely. scoreTimer then holds it
        // hidden for fontHeight paint calls before the reveal starts.
        scrollOffset = 0;
        scoreTimer = screen.textRenderer.fontHeight;
    }

    /**
     * Pushes a card line for a random player of a random team onto the top
     * of the log and restarts its scroll-in.
     *
     * @param database source of the player names
     * @param candidates teams the card may go to
     */
    public final void addCard(PlayerDatabase database, Team[] candidates) {
        Trace.currentMethod = "addCard";
        // abs of nextInt() % n always gives a valid index from 0 to n-1, so candidates must not be
        // empty.
        Team team = candidates[Math.abs(screen.random.nextInt() % candidates.length)];
        // The index expression evaluates as (nextInt() % length) / 2. For 22 players the remainder
        // lies between -21 and 21, which becomes -10 to 10 and then 0 to 10 after abs, so only the
        // first half of the squad can be picked. Column 1 of the chosen player's row is the index
        // into database.names.
        String playerName = database.names.get(team.players[Math.abs(screen.random.nextInt() % team.players.length / 2)][1]);
        String line = new StringBuffer().append(" ").append(playerName).append(" - ").append(team.name).toString();
        String entry = new StringBuffer().append(TextRenderer.cardPrefix).append(line).toString();
        log.prepend(entry);
        scrollOffset = 0;
        scoreTimer = screen.textRenderer.fontHeight;
    }

    /**
     * Draws the panel background bar, then chooses between the end-of-match
     * result screen, the plain score display, or the pre-kickoff chatter
     * depending on the panel's current state.
     *
     * @param graphics graphics context used for text and bars
     */
    public final void paint(Graphics graphics) {
        Trace.currentMethod = "paint";
        // This sets the reveal speed of the top log line. After the scoreTimer delay, each frame
        // has about an even chance of widening the visible part by one "W" width.
        if (scoreTimer != 0) {
            scoreTimer--;
        } else if (scrollOffset != screen.textRenderer.measure(log.get(0))) {
            if (screen.random.nextInt() % 2 == 0) {
                scrollOffset += screen.textRenderer.measure("W");
                // The clamp is needed because the check above tests for inequality. Without it, an
                // offset that stepped past the text width would never equal it again and would
                // keep growing.
                if (scrollOffset > screen.textRenderer.measure(log.get(0))) {
                    scrollOffset = screen.textRenderer.measure(log.get(0));
                }
            }
        }
        barY = gameState.height - gameState.bottomImage.getHeight();
        // logY keeps the bottom edge for the log, while barY keeps moving upward as bars are
        // stacked.
        int logY = barY;
        if (inResult) {
            // A report longer than 14 lines is moved down one font height to draw it, and the
            // translation is undone afterwards.
            if (resultPanel.lines.length() > 14) {
                graphics.translate(0, screen.textRenderer.fontHeight);
            }
            resultPanel.paint(graphics);
            if (resultPanel.lines.length() > 14) {
                graphics.translate(0, -screen.textRenderer.fontHeight);
            }
        } else if (!inResult) {
            // The icon bar is tiled across the full width, anchored at its bottom-left corner.
            // Each later bar is placed by subtracting heights from barY, with text drawn at
            // half-height steps so it sits centred in its bar.
            for (int x = 0; x < gameState.width; x += blueBarImage.getWidth()) {
                graphics.drawImage(blueBarImage, x, barY, Graphics.BOTTOM | Graphics.LEFT);
            }
            barY -= blueBarImage.getHeight();
            graphics.drawImage(barImage, 0, barY, Graphics.BOTTOM | Graphics.LEFT);
            barY -= barImage.getHeight() / 2;
            screen.textRenderer.drawText(graphics, gameState.width / 2, barY, labels[6], 1, 3);
            barY -= barImage.getHeight() / 2;
            barY -= barImage.getHeight();
            // With no match state yet, the pre-kickoff message is shown. This relies on
            // pendingLines having been set by reset() or endRound().
            if (matchState == null) {
                PitchRenderer.fillBox(graphics, PitchRenderer.pitchX, barY - (pendingLines.length() * gameState.screen.textRenderer.fontHeight + 2), PitchRenderer.pitchCenterX, pendingLines.length() * (gameState.screen.textRenderer.fontHeight + 1));
                graphics.drawImage(kickOffImage, PitchRenderer.pitchCenterX, barY + PitchRenderer.pitchTiles[0][4].getHeight(), Graphics.BOTTOM | Graphics.RIGHT);
                for (int i = pendingLines.length() - 1; i >= 0; i--) {
                    // Lines are drawn from last to first, and barY drops by the value drawText
                    // returns, so the text stacks upward.
                    barY -= screen.textRenderer.drawText(graphics, (gameState.width - kickOffImage.getWidth()) / 2, barY, pendingLines.get(i), 1, 2);
                }
            } else {
                // The team snapshot is built lazily the first time matchState is present. reset()
                // nulls teams, so the snapshot is rebuilt for each match.
                if (teams == null) {
                    lastScores = new int[2];
                    scoreFlash = new int[2];
                    teams = new Team[2];
                    teams[0] = gameState.data.teams.getTeam(matchState[TeamTable.HOME_TEAM]);
                    teams[1] = gameState.data.teams.getTeam(matchState[TeamTable.AWAY_TEAM]);
                    bannerWidth = screen.textRenderer.measure(teams[0].name);
                    if (screen.textRenderer.measure(teams[1].name) > bannerWidth) {
                        bannerWidth = screen.textRenderer.measure(teams[1].name);
                    }
                    statusLine = new StringBuffer().append(venueLabel).append(teams[0].getName()).toString();
                    // The banner is 10 pixels wider than the longer team name, and the score box
                    // starts at its right edge.
                    bannerWidth += 10;
                }
                graphics.drawImage(goldBarImage, 0, barY, Graphics.BOTTOM | Graphics.LEFT);
                barY -= barImage.getHeight() / 2;
                screen.textRenderer.drawText(graphics, gameState.width / 2, barY, statusLine, 1, 3);
                barY -= barImage.getHeight() / 2;
                // The loop runs si = 1 and then si = 0. The away row is therefore drawn lower and
                // the home row above it.
                for (int si = 1; si != -1; si--) {
                    // The clip limits the bar image to the banner width. The player's own team
                    // gets the highlight image instead.
                    graphics.setClip(0, barY - barImage.getHeight(), bannerWidth, barImage.getHeight());
                    if (teams[si] == gameState.data.playerTeam) {
                        graphics.drawImage(gameState.highlightImage, 0, barY, Graphics.BOTTOM | Graphics.LEFT);
                    } else {
                        graphics.drawImage(barImage, 0, barY, Graphics.BOTTOM | Graphics.LEFT);
                    }
                    // The full clip is restored before the score box is filled, so the box can
                    // extend past the banner.
                    graphics.setClip(0, 0, gameState.width, gameState.height);
                    graphics.setColor(0xFFFFFF);
                    graphics.fillRect(bannerWidth, barY - barImage.getHeight(), scoreBoxWidth, barImage.getHeight());
                    graphics.setColor(0x986A09);
                    graphics.drawRect(bannerWidth, barY - barImage.getHeight(), scoreBoxWidth, barImage.getHeight());
                    barY -= barImage.getHeight() / 2;
                    screen.textRenderer.drawText(graphics, 5, barY, teams[si].name, 0, 3);
                    System.out.println(new StringBuffer().append(si).append(" ").append(scoreFlash[si]).toString());
                    // The score blinks in 20-tick phases. For example, 199 / 20 = 9 is odd, so the
                    // score is hidden, while 179 / 20 = 8 is even, so it is shown.
                    if (scoreFlash[si] == 0 || ((scoreFlash[si] / 20) % 2) == 0) {
                        // Each away score is read two bytes after the home score in matchState.
                        // The same layout is used in endRound().
                        screen.textRenderer.drawText(graphics, bannerWidth + scoreBoxWidth / 2, barY, new StringBuffer().append("").append(matchState[TeamTable.HOME_SCORE + (si * 2)]).toString(), 1, 3);
                    }
                    barY -= barImage.getHeight() / 2;
                }
            }
            for (int i = 0; i < log.length(); i++) {
                // Only the top line is clipped to scrollOffset, which reveals it from left to
                // right.
                if (i == 0 && scrollOffset < screen.textRenderer.measure(log.get(i))) {
                    graphics.setClip(0, logY - screen.textRenderer.fontHeight, scrollOffset, 100);
                }
                // A leading '!' draws the line in red and a leading '$' in yellow. The marker
                // character is dropped and the text is indented by padding + 12.
                if (log.get(i).charAt(0) == '!' || log.get(i).charAt(0) == '$') {
                    if (log.get(i).charAt(0) == '!') {
                        graphics.setColor(0xFF0000);
                    } else {
                        graphics.setColor(0xFFFF00);
                    }
                    screen.textRenderer.drawText(graphics, padding + 12, logY, log.get(i).substring(1), 0, 2);
                } else if (i == 0 && scrollOffset > screen.width - wCharWidth) {
                    graphics.translate((screen.width - scrollOffset) - wCharWidth, 0);
                    screen.textRenderer.drawText(graphics, padding, logY, log.get(i), 0, 2);
                    graphics.translate(-(screen.width - scrollOffset - wCharWidth), 0);
                } else {
                    screen.textRenderer.drawText(graphics, 1, logY, log.get(i), 0, 2);
                }
                if (i == 0 && scrollOffset < screen.textRenderer.measure(log.get(0))) {
                    graphics.setClip(0, listTop + lineHeight - padding, screen.width - padding * 2, barHeight - lineHeight);
                }
                graphics.setClip(0, 0, screen.width, screen.height);
                logY -= screen.textRenderer.fontHeight;
                // Each older line sits one font height higher. Drawing stops before a line would
                // cross listTop + lineHeight.
                if (logY < listTop + lineHeight) {
                    break;
                }
            }
        }
        graphics.setClip(0, 0, screen.width, screen.height);
    }

    /**
     * Clears all score-related state at kickoff and resets both the score log
     * and the dynamic pre-match status message.
     */
    public final void reset() {
        Trace.currentMethod = "removeAll";
        hasBonus = false;
        inResult = false;
        // Bit 1 of today's calendar flags takes priority over bit 8. If neither bit is set,
        // pendingLines keeps its previous contents.
        if (Game.hasFlag(gameState.data.calendar.today(), 1)) {
            pendingLines = ResourceLoader.wrap(gameState.screen.textRenderer, labels[7], gameState.width - kickOffImage.getWidth());
        } else {
            if (Game.hasFlag(gameState.data.calendar.today(), 8)) {
                pendingLines = ResourceLoader.wrap(gameState.screen.textRenderer, labels[8], gameState.width - kickOffImage.getWidth());
            }
        }
        // The rating is mapped as (rating + 100) / 2 and then scales the team's power. For
        // example, a rating of 40 gives 70, and a power of 80 then gives 56 percent.
        int odds = (MathUtil.clampRating(gameState.data.player.reputation) + 100) / 2;
        percentText = ResourceLoader.formatPercent(gameState.data.playerTeam.getPower() * odds / 100);
        log = new StringList();
        log.add(scoreText);
        // The reveal starts at a full screen width rather than at zero, so the initial line does
        // not scroll in.
        scrollOffset = screen.width;
        teams = null;
        matchState = null;
        // The rows feed the status line: 0 holds goals, 1 holds possession starting at 50/50, 2 is
        // shown with the bonus tag, and 3 holds cards.
        stats = new int[4][2];
        stats[1][0] = 50;
        stats[1][1] = 50;
    }

    /**
     * Switches the panel into the end-of-match state and builds the final
     * report from a result line and a comment line, with the team, player
     * and stadium names filled in, and shows it as a speech bubble.
     */
    public final void endRound() {
        Trace.currentMethod = "endGameRoundUp";
        // Only the first call has any effect. The flag also stops tick() and switches paint() to
        // the report.
        if (inResult) {
            return;
        }
        inResult = true;
        // i is the index of the player's team. From here on, homeScore means the player's score
        // and awayScore the opponent's.
        int i = 0;
        if (teams[1] == gameState.data.playerTeam) {
            i = 1;
        }
        byte homeScore = matchState[TeamTable.HOME_SCORE + (((i + 0) % 2) * 2)];
        byte awayScore = matchState[TeamTable.HOME_SCORE + (((i + 1) % 2) * 2)];
        String opinionFile = "/commonFiles/matchResult.txt";
        StringList opinionList = ResourceLoader.load(opinionFile, this);
        int commentKey = 0;
        int resultKey;
        // Result keys by goal margin: a win by 3 or more gives 4, any other win 3, a draw 2, a
        // loss by 1 gives 1, and a loss by 2 or more gives 0. For example, 4-1 gives 4 and 0-2
        // gives 0.
        if (homeScore > awayScore + 2) {
            resultKey = 4;
        } else if (homeScore > awayScore) {
            resultKey = 3;
        } else if (homeScore < awayScore - 1) {
            resultKey = 0;
        } else if (homeScore < awayScore) {
            resultKey = 1;
        } else {
            resultKey = 2;
        }
        String opinion = opinionList.get(resultKey);
        if (teams != null || hasBonus || teams[0].ratings[6] != teams[1].ratings[10]) {
            if (!hasBonus) {
                switch (resultKey) {
                    case 0:
                    case 1:
                        if (Math.abs(gameState.data.aiRandom.nextInt() % 2) == 0) {
                            if (gameState.data.player.reputation >= 0) {
                                commentKey = 6;
                            } else {
                                commentKey = 5;
                            }
                        } else if (gameState.data.player.popularity >= 0) {
                            commentKey = 8;
                        } else {
                            commentKey = 7;
                        }
                        break;
                    case 2:
                        if (gameState.data.player.reputation >= 0) {
                            commentKey = 10;
                        } else {
                            commentKey = 9;
                        }
                        break;
                    case 3:
                    case 4:
                        if (Math.abs(gameState.data.aiRandom.nextInt() % 2) == 0) {
                            if (gameState.data.player.reputation >= 0) {
                                commentKey = 12;
                            } else {
                                commentKey = 11;
                            }
                        } else if (gameState.data.player.popularity >= 0) {
                            commentKey = 14;
                        } else {
                            commentKey = 13;
                        }
                        break;
                }
            } else if (hasBonus) {
                if (homeScore > awayScore) {
                    commentKey = 15;
                } else if (homeScore < awayScore) {
                    commentKey = 16;
                }
            }
        }
        // The result line and the comment line are joined with "++" before the placeholders are
        // replaced. STADIUM_NAME takes the player team's getName().
        opinion = StringUtil.replace(StringUtil.replace(StringUtil.replace(StringUtil.replace(new StringBuffer().append(opinion).append("++").append(opinionList.get(commentKey)).toString(), "PLAYER_TEAM", teams[i % 2].name), "OPP_TEAM", teams[(i + 1) % 2].name), "PLAYER_NAME", gameState.data.player.name), "STADIUM_NAME", gameState.data.playerTeam.getName());
        resultPanel = new SpeechBubble(opinion, labels[9], gameState, kickOffImage, false);
        // The report is also wrapped into pendingLines, at a width of 18 game units.
        pendingLines = ResourceLoader.wrap(screen.textRenderer, opinion, Game.unit * 18);
    }

    int bannerWidth = 0;
    Image kickOffImage;
    Team[] teams;
    int[] scoreFlash;
    boolean inResult;
    SpeechBubble resultPanel;
    /**
     * scrollOffset is the visible width of the top log line in pixels, and the reveal is complete
     * when it equals that line's measured width.
     */
    public int scrollOffset;
    String scoreText;
    String statusLine;
    public StringList log;
    public int listTop;
    public int barHeight;
    public int lineHeight;
    public int padding;
    public Image blueBarImage;
    public Image barImage;
    public Image goldBarImage;
    public TeamTable teamTable;
    public Game gameState;
    /**
     * scoreTimer counts the remaining paint calls before a newly added line starts to scroll in.
     */
    public int scoreTimer;
    Screen screen;
    public int barY;
    int scoreBoxWidth = 0;
    public int wCharWidth;
    String[] labels;
    String venueLabel;
    String oddsLabel;
    String scoreTag;
    String percentTag;
    String bonusTag;
    String cardTag;
    StringList pendingLines;
    String percentText;
    int[] lastScores;
    /**
     * matchState holds team ids and scores at TeamTable offsets. While it is null, paint() shows
     * the pre-kickoff message, and reset() sets it back to null.
     */
    byte[] matchState;
    int[][] stats;
    /**
     * Only reset() clears hasBonus here, and endRound() reads it to choose the bonus comments.
     */
    boolean hasBonus;
    /**
     * tickCounter is the countdown to the next stats update. tickInterval is its reload value
     * after each update.
     */
    int tickCounter = 200;
    int tickInterval = 150;
}
