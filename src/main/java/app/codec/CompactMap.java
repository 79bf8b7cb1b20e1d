package app.codec;

import java.util.Arrays;
import java.util.Map;
import java.util.Objects;

/**
 * A hash map kept in flat arrays: keys, values and entries side by side (entries[i] links entry i into its bucket,
 * see CompactMapTables), and the bucket table. metadata holds the table's size in bits in its low 5 bits and
 * counts changes above them (in steps of 32). A map whose table has become a Map hands everything to it.
 */
public class CompactMap {
    public Object table;
    public int[] entries;
    public Object[] keys;
    public Object[] values;
    public int metadata;
    public int count;

    /** True until the arrays are made. */
    public final boolean needsAllocation() {
        return table == null;
    }

    /** The map that holds the entries instead of the arrays, or null. */
    public final Map delegate() {
        return table instanceof Map ? (Map) table : null;
    }

    public final int size() {
        Map delegate = delegate();
        return delegate != null ? delegate.size() : count;
    }

    public final void clear() {
        if (needsAllocation()) {
            return;
        }
        metadata += 32;
        Map delegate = delegate();
        if (delegate != null) {
            delegate.clear();
            return;
        }
        Arrays.fill(keys, 0, count, null);
        Arrays.fill(values, 0, count, null);
        Arrays.fill((int[]) table, 0);
        Arrays.fill(entries, 0, count, 0);
        count = 0;
    }

    /** The index of key's entry, or -1. */
    public final int indexOf(Object key) {
        if (needsAllocation()) {
            return -1;
        }
        int hash = CompactMapTables.smearedHash(key);
        int mask = (1 << (metadata & 31)) - 1;
        int next = CompactMapTables.tableGet(table, hash & mask);
        if (next == 0) {
            return -1;
        }
        int hashPrefix = hash & ~mask;
        do {
            int entryIndex = next - 1;
            int entry = entries[entryIndex];
            if ((entry & ~mask) == hashPrefix && Objects.equals(key, keys[entryIndex])) {
                return entryIndex;
            }
            next = entry & mask;
        } while (next != 0);
        return -1;
    }

    /** Moves the last entry into the slot at dstIndex, just unlinked, and relinks it there. */
    public final void moveLastEntry(int dstIndex, int mask) {
        int srcIndex = size() - 1;
        if (dstIndex >= srcIndex) {
            keys[dstIndex] = null;
            values[dstIndex] = null;
            entries[dstIndex] = 0;
            return;
        }
        Object key = keys[srcIndex];
        keys[dstIndex] = key;
        values[dstIndex] = values[srcIndex];
        keys[srcIndex] = null;
        values[srcIndex] = null;
        entries[dstIndex] = entries[srcIndex];
        entries[srcIndex] = 0;
        int tableIndex = CompactMapTables.smearedHash(key) & mask;
        int next = CompactMapTables.tableGet(table, tableIndex);
        int srcNext = srcIndex + 1;
        if (next == srcNext) {
            CompactMapTables.tableSet(table, tableIndex, dstIndex + 1);
            return;
        }
        int entryIndex;
        int entry;
        do {
            entryIndex = next - 1;
            entry = entries[entryIndex];
            next = entry & mask;
        } while (next != srcNext);
        entries[entryIndex] = CompactMapTables.maskCombine(entry, dstIndex + 1, mask);
    }
}
