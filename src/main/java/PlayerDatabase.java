/**
 * The players' names, a line each in /commonFiles/players.txt.
 */
public final class PlayerDatabase {
    public StringList names = ResourceLoader.load("/commonFiles/players.txt", this);
}
