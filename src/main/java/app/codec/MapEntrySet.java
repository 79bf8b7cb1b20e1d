/*
 * Set view of a CompactMap's entries. It forwards to the map's delegate Map when one exists and
 * otherwise works directly on the map's own arrays. size and clear go straight to the map, so the
 * view reflects the map's current contents. contains and remove match on both key and value.
 * Iteration falls back to CompactMapEntryIterator when there is no delegate.
 */
package app.codec;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

import common.Equality;

public final class MapEntrySet extends AbstractSet {
    public final CompactMap map;

    public MapEntrySet(CompactMap compactMap) {
        super();
        this.map = compactMap;
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public final void clear() {
        this.map.clear();
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public final boolean contains(Object obj) {
        CompactMap compactMap = this.map;
        Map delegate = compactMap.delegate();
        // When delegate() returns a map, contains, iterator and remove all defer to that map's own
        // entry set.
        if (delegate != null) {
            return delegate.entrySet().contains(obj);
        }
        if (obj instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) obj;
            int index = compactMap.indexOf(entry.getKey());
            if (index != -1) {
                Object[] values = compactMap.values;
                values.getClass();
                // A key found at index matches only if the value stored at the same index equals
                // the entry's value.
                if (Equality.equal(values[index], entry.getValue())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override // java.util.AbstractCollection, java.lang.Iterable, java.util.Collection, java.util.Set
    public final Iterator iterator() {
        CompactMap compactMap = this.map;
        Map delegate = compactMap.delegate();
        return delegate != null ? delegate.entrySet().iterator() : new CompactMapEntryIterator(compactMap);
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public final boolean remove(Object obj) {
        CompactMap compactMap = this.map;
        Map delegate = compactMap.delegate();
        if (delegate != null) {
            return delegate.entrySet().remove(obj);
        }
        if (obj instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) obj;
            // When needsAllocation is true, the method returns false without reading any of the
            // arrays below.
            if (compactMap.needsAllocation()) {
                return false;
            }
            // The low five bits of metadata give the bit width. If those bits equal 4, the mask is
            // (1 << 4) - 1 = 15.
            int mask = (1 << (compactMap.metadata & 31)) - 1;
            Object key = entry.getKey();
            Object value = entry.getValue();
            Object table = compactMap.table;
            table.getClass();
            int[] entries = compactMap.entries;
            entries.getClass();
            Object[] keys = compactMap.keys;
            keys.getClass();
            Object[] values = compactMap.values;
            values.getClass();
            // removeEntry returns -1 when no stored entry has both this key and this value, and
            // nothing below runs.
            int index = CompactMapTables.removeEntry(key, value, mask, table, entries, keys, values);
            if (index == -1) {
                return false;
            }
            compactMap.moveLastEntry(index, mask);
            compactMap.count--;
            // Adding 32 changes only the bits above the low five, so the width used for the mask
            // is kept. For example, 36 becomes 68, and both have low bits equal to 4.
            compactMap.metadata += 32;
            return true;
        }
        return false;
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public final int size() {
        return this.map.size();
    }
}
