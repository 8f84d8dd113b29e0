/**
 * String helpers that CLDC lacks.
 */
public final class StringUtil {
    /**
     * Replaces every occurrence of one text with another.
     */
    public static String replace(String text, String from, String to) {
        Trace.currentMethod = "replace";
        StringBuffer result = new StringBuffer();
        int start = 0;
        int found;
        while ((found = text.indexOf(from, start)) != -1) {
            result.append(text.substring(start, found)).append(to);
            start = found + from.length();
        }
        return result.append(text.substring(start)).toString();
    }
}
