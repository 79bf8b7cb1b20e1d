package app.codec;

/**
 * The entries of a BackingMap: each key with its values.
 */
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public final class EntrySetView extends KeySetView {
    public final BackingMap map;

    public EntrySetView(BackingMap map) {
        this.map = map;
    }

    @Override
    public boolean contains(Object obj) {
        return map.map.entrySet().contains(obj);
    }

    @Override
    public Iterator iterator() {
        return new MapEntryIterator(map);
    }

    /** Removes the entry's key with all its values. */
    @Override
    public boolean remove(Object obj) {
        if (!contains(obj)) {
            return false;
        }
        Collection values = (Collection) map.map.remove(((Map.Entry) obj).getKey());
        map.multimap.totalSize -= values.size();
        values.clear();
        return true;
    }
}
