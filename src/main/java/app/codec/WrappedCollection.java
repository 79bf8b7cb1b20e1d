package app.codec;

/**
 * The values of one key of a multimap: the multimap, the key, the values, and the collection they were taken from.
 */
import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;

public class WrappedCollection extends AbstractCollection {
    public final Object owner;
    public final Object key;
    public final Collection delegate;
    public final WrappedCollection ancestor;

    public WrappedCollection(Object owner, Object key, Collection delegate, WrappedCollection ancestor) {
        this.owner = owner;
        this.key = key;
        this.delegate = delegate;
        this.ancestor = ancestor;
    }

    @Override
    public Iterator iterator() {
        return delegate.iterator();
    }

    @Override
    public int size() {
        return delegate.size();
    }
}
