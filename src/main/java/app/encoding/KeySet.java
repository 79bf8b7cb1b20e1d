package app.encoding;

import java.util.Iterator;

/**
 * An {@link ImmutableSet} that looks up elements in a map and iterates them from a list.
 */
public final class KeySet extends ImmutableSet {
    /**
     * Iteration and copying go through this list; membership tests go through the map, so the two
     * must hold the same keys.
     */
    public final transient ImmutableMap map;
    public final transient Locales list;

    public KeySet(ImmutableMap map, ArrayRange list) {
        this.map = map;
        this.list = list;
    }

    @Override
    public final int copyIntoArray(Object[] dst) {
        return list.copyIntoArray(dst);
    }

    /**
     * True only when the map holds a non-null value for the object; a key mapped to null counts as
     * absent.
     */
    @Override
    public final boolean contains(Object object) {
        return map.get(object) != null;
    }

    @Override
    public final Iterator iterator() {
        return list.listIterator(0);
    }

    /**
     * Any map other than a SingletonMap makes this cast throw ClassCastException.
     */
    @Override
    public final int size() {
        // The backing map is always a single-entry map
        return ((SingletonMap) map).size();
    }
}
