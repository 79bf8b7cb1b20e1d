/*
 * Passes hasNext and remove straight to the backing iterator, so remove deletes from its source,
 * and runs each element through transform on next. kind is stored for subclasses and not read
 * here.
 */
package app.codec;

/**
 * Iterates another iterator, turning each element by transform.
 */
import java.util.Iterator;

public abstract class MappingIterator implements Iterator {
    public final Iterator backingIterator;
    public final int kind;

    public MappingIterator(Iterator backingIterator, int kind) {
        this.backingIterator = backingIterator;
        this.kind = kind;
    }

    public abstract Object transform(Object element);

    @Override
    public final boolean hasNext() {
        return backingIterator.hasNext();
    }

    @Override
    public final Object next() {
        return transform(backingIterator.next());
    }

    @Override
    public final void remove() {
        backingIterator.remove();
    }
}
