/*
 * A live view of a Map's values as a Collection. Size, emptiness, containment and clear all go
 * straight to the backing map, and iteration wraps the map's entry iterator in EntryValueIterator.
 * The remove methods first try AbstractCollection's iterator-based versions. If those throw
 * UnsupportedOperationException, they fall back to finding the matching keys and removing them
 * through the map, so changes land in the backing map either way.
 */
package app.codec;

import base.ValueEquality;
import java.util.AbstractCollection;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class MapValuesCollection extends AbstractCollection {
    public final Map backingMap;

    public MapValuesCollection(Map map) {
        this.backingMap = map;
    }

    @Override
    public final void clear() {
        this.backingMap.clear();
    }

    @Override
    public final boolean contains(Object obj) {
        return this.backingMap.containsValue(obj);
    }

    @Override
    public final boolean isEmpty() {
        return this.backingMap.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        return new EntryValueIterator(this.backingMap.entrySet().iterator());
    }

    @Override
    public final boolean remove(Object obj) {
        // AbstractCollection.remove removes through the iterator, which throws
        // UnsupportedOperationException if the iterator cannot remove.
        try {
            return super.remove(obj);
        } catch (UnsupportedOperationException unused) {
            // The fallback drops only the first entry whose value matches under
            // ValueEquality.equal. With {a=1, b=1}, remove(1) takes out one key and leaves the
            // other.
            for (Map.Entry entry : (Set<Map.Entry>) this.backingMap.entrySet()) {
                if (ValueEquality.equal(obj, entry.getValue())) {
                    // Returning right after the map changes keeps the loop from stepping through
                    // an entry set that has just been modified.
                    this.backingMap.remove(entry.getKey());
                    return true;
                }
            }
            return false;
        }
    }

    @Override
    public final boolean removeAll(Collection collection) {
        // A null collection fails here with NullPointerException before any removal is tried.
        collection.getClass();
        try {
            return super.removeAll(collection);
        } catch (UnsupportedOperationException unused) {
            // Keys are gathered first and removed afterwards, so the entry set is not changed
            // while it is being walked. Every entry whose value is in collection is removed,
            // including duplicates.
            HashSet hashSet = new HashSet();
            for (Map.Entry entry : (Set<Map.Entry>) this.backingMap.entrySet()) {
                if (collection.contains(entry.getValue())) {
                    hashSet.add(entry.getKey());
                }
            }
            // True if at least one key was removed.
            return this.backingMap.keySet().removeAll(hashSet);
        }
    }

    @Override
    public final boolean retainAll(Collection collection) {
        collection.getClass();
        try {
            return super.retainAll(collection);
        } catch (UnsupportedOperationException unused) {
            // Keeps the keys whose values are in collection, and retaining on keySet drops the
            // rest. For example, {a=1, b=2} with retainAll([2]) keeps b and removes a.
            HashSet hashSet = new HashSet();
            for (Map.Entry entry : (Set<Map.Entry>) this.backingMap.entrySet()) {
                if (collection.contains(entry.getValue())) {
                    hashSet.add(entry.getKey());
                }
            }
            return this.backingMap.keySet().retainAll(hashSet);
        }
    }

    @Override
    public final int size() {
        return this.backingMap.size();
    }
}
