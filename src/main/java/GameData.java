import java.util.Random;

/**
 * The state of a game: the league, the player's club and manager, the
 * season's calendar.
 */
public final class GameData {
    public TeamTable teams = new TeamTable();
    public PlayerDatabase players = new PlayerDatabase();
    public Team playerTeam = teams.getTeam((byte) 0);
    public PlayerProfile player = new PlayerProfile();
    public YearCalendar calendar = new YearCalendar();
    public Random aiRandom = new Random();
}
