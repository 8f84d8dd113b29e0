/**
 * A club: its name, stadium, the ratings of its eleven and their places in
 * the PlayerDatabase.
 */
public final class Team {
    public String name;
    public String stadium;
    public int[] ratings;
    /** For each player: shirt number, index into PlayerDatabase.names. */
    public int[][] players;

    /** The stadium's name. */
    public final String getName() {
        return stadium;
    }

    /** The sum of the ratings. */
    public final int getStrength() {
        Trace.currentMethod = "getStrength";
        int sum = 0;
        for (int i = 0; i < ratings.length; i++) {
            sum += ratings[i];
        }
        return sum;
    }

    /** This team's share, in percent, of a duel with a team of that strength. */
    public final int matchup(int opponentStrength) {
        return getStrength() * 100 / (getStrength() + opponentStrength);
    }

    /** The mean rating, 0..100. */
    public final int getPower() {
        return getStrength() / ratings.length;
    }
}
