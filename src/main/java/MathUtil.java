/**
 * Number helpers.
 */
public final class MathUtil {
    /**
     * Keeps a rating inside -100..100.
     */
    public static int clampRating(int v) {
        Trace.currentMethod = "clampRating";
        return Math.max(-100, Math.min(100, v));
    }
}
