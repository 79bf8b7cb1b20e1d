package app.encoding;

/**
 * A set that does not change once built.
 */
import java.util.AbstractSet;

public abstract class ImmutableSet extends AbstractSet {
    /** Copies the elements into dst from its start; returns how many. */
    public int copyIntoArray(Object[] dst) {
        int count = 0;
        for (Object element : this) {
            dst[count++] = element;
        }
        return count;
    }
}
