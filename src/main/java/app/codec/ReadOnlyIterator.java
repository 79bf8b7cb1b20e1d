/*
 * Subclasses supply only traversal; every mutating method is final and throws
 * UnsupportedOperationException, so no subclass can allow changes to the list.
 */
package app.codec;

/**
 * A list iterator that cannot change its list.
 */
import java.util.ListIterator;

public abstract class ReadOnlyIterator implements ListIterator {
    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void set(Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void add(Object element) {
        throw new UnsupportedOperationException();
    }
}
