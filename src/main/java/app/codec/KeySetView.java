/*
 * Set view whose clear, isEmpty, size and fallback paths reach a map by casting this to
 * EntrySetView, so an instance that is not one throws ClassCastException.
 */
package app.codec;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

public abstract class KeySetView extends AbstractSetView {
    public KeySetView() {
        super(0);
    }

    @Override
    public final void clear() {
        ((EntrySetView) this).map.clear();
    }

    @Override
    public abstract boolean contains(Object obj);

    @Override
    public final boolean isEmpty() {
        return ((EntrySetView) this).map.isEmpty();
    }

    @Override
    public final boolean removeAll(Collection collection) {
        // getClass makes a null collection throw NullPointerException before any work.
        collection.getClass();
        try {
            return com.google.android.gms.internal.measurement.u5_2.g(this, collection);
        } catch (UnsupportedOperationException unused) {
            Iterator it = collection.iterator();
            // Fallback removes each element in turn, returning true if any removal reported a
            // change.
            boolean z = false;
            while (it.hasNext()) {
                z |= ((EntrySetView) this).remove(it.next());
            }
            return z;
        }
    }

    @Override
    public final boolean retainAll(Collection collection) {
        collection.getClass();
        try {
            return super.retainAll(collection);
        } catch (UnsupportedOperationException unused) {
            // Initial HashSet capacity from the collection size: 2 becomes 3, 6 becomes
            // ceil(6/0.75)=8, and sizes from 2^30 up clamp to Integer.MAX_VALUE.
            int size = collection.size();
            if (size < 3) {
                CountChecks.checkNonNegative(size, "expectedSize");
                size++;
            } else if (size < 1073741824) {
                size = (int) Math.ceil(size / 0.75d);
            } else {
                size = Integer.MAX_VALUE;
            }
            HashSet hashSet = new HashSet(size);
            // Only entries this view contains add their keys; those keys are then retained in the
            // set from the map's keySetSupplier.
            for (Object obj : collection) {
                if (contains(obj) && (obj instanceof Map.Entry)) {
                    hashSet.add(((Map.Entry) obj).getKey());
                }
            }
            return ((AbstractSetView) ((EntrySetView) this).map.keySetSupplier.get()).retainAll(hashSet);
        }
    }

    @Override
    public final int size() {
        return ((EntrySetView) this).map.size();
    }
}
