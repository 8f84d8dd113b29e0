/*
 * Wraps a Vector as a list of strings in insertion order; prepend shifts every item up one index,
 * and get casts each element back to String.
 */
import java.util.Vector;

/**
 * A growing list of strings.
 */
public final class StringList {
    private Vector items = new Vector();

    public final int length() {
        return items.size();
    }

    public final String get(int i) {
        return (String) items.elementAt(i);
    }

    public final void add(String s) {
        items.addElement(s);
    }

    public final void setAt(int i, String s) {
        items.setElementAt(s, i);
    }

    public final void prepend(String s) {
        items.insertElementAt(s, 0);
    }
}
