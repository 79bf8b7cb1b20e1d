package app.codec;

import java.util.Objects;

/**
 * The hash table of a CompactMap: an int array of buckets, each holding the index + 1 of its first entry (0 for
 * none); an entry's int keeps its hash's high bits above the mask and the index + 1 of the next entry in its bucket
 * under it.
 */
public final class CompactMapTables {
    private static final int C1 = 0xcc9e2d51;
    private static final int C2 = 0x1b873593;

    private CompactMapTables() {
    }

    public static int smearedHash(Object key) {
        int hashCode = key == null ? 0 : key.hashCode();
        return C2 * Integer.rotateLeft(hashCode * C1, 15);
    }

    public static int tableGet(Object table, int index) {
        return ((int[]) table)[index];
    }

    public static void tableSet(Object table, int index, int entry) {
        ((int[]) table)[index] = entry;
    }

    /** The high bits of prefix above the mask joined with the low bits of suffix under it. */
    public static int maskCombine(int prefix, int suffix, int mask) {
        return (prefix & ~mask) | (suffix & mask);
    }

    /**
     * Unlinks the entry of key (and value, unless values is null) from its bucket; returns its index, or -1 when
     * there is none. The entry's slots stay for the caller to fill.
     */
    public static int removeEntry(Object key, Object value, int mask, Object table, int[] entries, Object[] keys,
            Object[] values) {
        int hash = smearedHash(key);
        int tableIndex = hash & mask;
        int next = tableGet(table, tableIndex);
        if (next == 0) {
            return -1;
        }
        int hashPrefix = hash & ~mask;
        int lastEntryIndex = -1;
        do {
            int entryIndex = next - 1;
            int entry = entries[entryIndex];
            if ((entry & ~mask) == hashPrefix && Objects.equals(key, keys[entryIndex])
                    && (values == null || Objects.equals(value, values[entryIndex]))) {
                int newNext = entry & mask;
                if (lastEntryIndex == -1) {
                    tableSet(table, tableIndex, newNext);
                } else {
                    entries[lastEntryIndex] = maskCombine(entries[lastEntryIndex], newNext, mask);
                }
                return entryIndex;
            }
            lastEntryIndex = entryIndex;
            next = entry & mask;
        } while (next != 0);
        return -1;
    }
}
