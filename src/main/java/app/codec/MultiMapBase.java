/*
 * Multimap base keeping each key's values in an ArrayList inside a map that must be empty at
 * construction, with size counting every stored value across all keys, updated by put and reset by
 * clear.
 */
package app.codec;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

public abstract class MultiMapBase extends LifecycleAttachable implements Serializable {
    /**
     * Both fields are transient, so default Java serialization writes neither the map nor the
     * count.
     */
    public final transient Map map;
    public transient int size;

    public MultiMapBase(BackingMap backingMap) {
        if (!backingMap.isEmpty()) {
            throw new IllegalArgumentException();
        }
        this.map = backingMap;
    }

    @Override
    public final boolean put(Object obj, Long l) {
        Collection collection = (Collection) this.map.get(obj);
        if (collection == null) {
            // The first value for a key gets a fresh ArrayList of capacity 3, and the add is
            // checked before the list enters the map, so a refused add leaves map and size
            // untouched.
            ArrayList arrayList = new ArrayList(3);
            if (!arrayList.add(l)) {
                throw new AssertionError("New Collection violated the Collection spec");
            }
            this.size++;
            this.map.put(obj, arrayList);
            return true;
        }
        if (!collection.add(l)) {
            return false;
        }
        this.size++;
        return true;
    }

    public final void clear() {
        for (Collection collection : (Collection<Collection>) this.map.values()) {
            collection.clear();
        }
        this.map.clear();
        this.size = 0;
    }
}
