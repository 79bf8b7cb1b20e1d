/*
 * Iterator over an owner's backing collection that fails once the owner has switched to a
 * different collection object. Each hasNext and next first lets the owner refresh, then compares
 * the collection identity. remove deletes through the underlying iterator and then updates the
 * owner's size.
 */
package vision.internal;

import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public class CheckedIterator implements Iterator {
    public final Iterator delegate;
    public final Collection backingCollection;
    public final OnBoardingTouchListener owner;

    public CheckedIterator(OnBoardingTouchListener onBoardingTouchListener, ListIterator listIterator) {
        this.owner = onBoardingTouchListener;
        backingCollection = onBoardingTouchListener.backingCollection;
        delegate = listIterator;
    }

    public CheckedIterator(OnBoardingTouchListener onBoardingTouchListener) {
        this.owner = onBoardingTouchListener;
        backingCollection = onBoardingTouchListener.backingCollection;
        // Uses listIterator when the backing collection is a List and a plain iterator otherwise.
        delegate = backingCollection instanceof List ? ((List) backingCollection).listIterator() : backingCollection.iterator();
    }

    /**
     * Compares references, not contents, against the collection captured at construction.
     */
    final void checkForComodification() {
        owner.refreshIfNeeded();
        if (owner.backingCollection != backingCollection) {
            throw new ConcurrentModificationException();
        }
    }

    @Override
    public final boolean hasNext() {
        checkForComodification();
        return delegate.hasNext();
    }

    @Override
    public final Object next() {
        checkForComodification();
        return delegate.next();
    }

    @Override
    public final void remove() {
        // Removing first means that a failing remove, such as one made before next, leaves the
        // size count unchanged.
        delegate.remove();
        OnBoardingTouchListener sizeContainer = owner;
        sizeContainer.sizeHolder.size--;
        owner.updateSize();
    }
}
