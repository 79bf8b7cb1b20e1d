/*
 * Immutable set of map entries backed by a flat key/value table and the map it came from.
 * Iteration and array copies go through an ImmutableEntryList that is built on first use and kept
 * in cachedList, so all three methods that need it share one instance. Membership is answered by
 * looking the key up in keyMap rather than by scanning the table.
 */
package app.codec;

import java.util.Iterator;
import java.util.Map;

public final class ImmutableEntrySet extends ImmutableSetBase {
    public final transient ImmutableMapBase keyMap;
    public final transient Object[] table;
    /**
     * Counts key/value pairs, not array slots.
     */
    public final transient int size;

    public ImmutableEntrySet(ImmutableMapBase immutableMap, Object[] table, int size) {
        this.keyMap = immutableMap;
        this.table = table;
        this.size = size;
    }

    @Override
    public final int copyIntoArray(int offset, Object[] array) {
        ImmutableListBase list = this.cachedList;
        if (list == null) {
            list = new ImmutableEntryList(this);
            this.cachedList = list;
        }
        return list.copyIntoArray(offset, array);
    }

    @Override
    public final boolean contains(Object obj) {
        // Anything that is not a Map.Entry is reported absent, as is an entry with a null value.
        // Any other entry matches only if keyMap maps its key to an equal value.
        if (obj instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) obj;
            Object key = entry.getKey();
            Object value = entry.getValue();
            if (value != null && value.equals(this.keyMap.get(key))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final Iterator iterator() {
        ImmutableListBase list = this.cachedList;
        if (list == null) {
            list = new ImmutableEntryList(this);
            this.cachedList = list;
        }
        // listIterator(0) starts before the first pair.
        return list.listIterator(0);
    }

    @Override
    public final ReadOnlyIterator readOnlyIterator() {
        ImmutableListBase list = this.cachedList;
        if (list == null) {
            list = new ImmutableEntryList(this);
            this.cachedList = list;
        }
        return list.listIterator(0);
    }

    @Override
    public final int size() {
        return this.size;
    }
}
