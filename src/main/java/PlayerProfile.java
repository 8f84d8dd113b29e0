/**
 * The manager the player is: the name and how the results have made him
 * known (reputation) and liked (popularity).
 */
public final class PlayerProfile {
    public String name = "";
    public int reputation;
    public int popularity;
}
