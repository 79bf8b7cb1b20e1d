package app.codec;

/**
 * A set that does not change once built.
 */
import java.util.AbstractSet;

public abstract class ImmutableSetBase extends AbstractSet {
    /** The elements as a list, made on first use. */
    public ImmutableListBase cachedList;

    /** Copies the elements into array from offset; returns the index after the last one. */
    public abstract int copyIntoArray(int offset, Object[] array);

    public abstract ReadOnlyIterator readOnlyIterator();
}
