/**
 * Keeps the name of the method that ran last, so a crash report can tell
 * where the game was.
 */
public final class Trace {
    public static String currentMethod = "";
}
