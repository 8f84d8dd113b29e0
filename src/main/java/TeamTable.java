/**
 * The league's teams, read from /commonFiles/teams.txt: a line a team,
 * "name;stadium;" then the eleven ratings separated by spaces. Team k's
 * players are names 11k..11k+10 of the PlayerDatabase.
 */
public final class TeamTable {
    /** Indices into a match's byte[4]. */
    public static final int HOME_TEAM = 0;
    public static final int HOME_SCORE = 1;
    public static final int AWAY_TEAM = 2;
    public static final int AWAY_SCORE = 3;

    public Team[] teams;

    public TeamTable() {
        Trace.currentMethod = "TeamTable";
        StringList lines = ResourceLoader.load("/commonFiles/teams.txt", this);
        teams = new Team[lines.length()];
        for (int k = 0; k < teams.length; k++) {
            String line = lines.get(k);
            Team team = new Team();
            int a = line.indexOf(';');
            int b = line.indexOf(';', a + 1);
            team.name = line.substring(0, a);
            team.stadium = line.substring(a + 1, b);
            team.ratings = new int[11];
            team.players = new int[11][2];
            for (int i = 0; i < 11; i++) {
                a = b + 1;
                b = line.indexOf(' ', a);
                team.ratings[i] = Integer.parseInt(line.substring(a, b == -1 ? line.length() : b));
                team.players[i][0] = i + 1;
                team.players[i][1] = k * 11 + i;
            }
            teams[k] = team;
        }
    }

    public final Team getTeam(byte id) {
        return teams[id];
    }
}
