/**
 * Text typed on a phone's keys: each key stands for several letters, and
 * the same key again soon after a press turns the letter just typed into
 * the key's next one.
 */
public final class TextBuffer {
    /**
     * The key's digit is the index: '0' types a space, '1' punctuation.
     */
    static final String[] KEY_LETTERS = {" ", ".,'?!-", "abc", "def", "ghi", "jkl", "mno", "pqrs", "tuv", "wxyz"};
    /** How long after a press the same key still cycles its letter, in ms. */
    static final long CYCLE_TIME = 1000;

    StringBuffer text = new StringBuffer();
    /** Where the pending letter stands among its key's letters; -1 when no letter is pending. */
    public int pendingLetter = -1;
    int lastKey;
    long lastTime;

    public final void set(String s) {
        text = new StringBuffer(s);
        pendingLetter = -1;
    }

    public final String toString() {
        return text.toString();
    }

    /**
     * Types the letter of a key '0'-'9'.
     */
    public final void insert(int keyCode) {
        Trace.currentMethod = "insert";
        // keyCode must be '0'-'9'; anything else indexes outside KEY_LETTERS.
        String letters = KEY_LETTERS[keyCode - '0'];
        long now = System.currentTimeMillis();
        // Cycles only while a letter is pending, for the same key and within CYCLE_TIME of the
        // last press; otherwise a new letter is appended.
        if (pendingLetter != -1 && keyCode == lastKey && now - lastTime < CYCLE_TIME) {
            // Wraps round, e.g. after 's' on "pqrs" comes 'p' again.
            pendingLetter = (pendingLetter + 1) % letters.length();
            text.setCharAt(text.length() - 1, letters.charAt(pendingLetter));
        } else {
            pendingLetter = 0;
            text.append(letters.charAt(0));
        }
        lastKey = keyCode;
        lastTime = now;
    }

    public final void backspace() {
        Trace.currentMethod = "backspace";
        if (text.length() > 0) {
            text.setLength(text.length() - 1);
        }
        // Clearing the pending letter makes the next press append rather than overwrite the
        // character now last.
        pendingLetter = -1;
    }
}
