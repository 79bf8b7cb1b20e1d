/*
 * Read-only list view over an ImmutableEntrySet's flat table that builds a Map.Entry for each
 * key/value pair when asked. Its size is the set's pair count.
 */
package app.codec;

import java.util.AbstractMap;

public final class ImmutableEntryList extends ImmutableListBase {
    public final ImmutableEntrySet backing;

    public ImmutableEntryList(ImmutableEntrySet immutableEntrySet) {
        super();
        this.backing = immutableEntrySet;
    }

    @Override
    public final Object get(int index) {
        ImmutableEntrySet immutableEntrySet = this.backing;
        OnBoardingVideoLaunchBlock.checkElementIndex(index, immutableEntrySet.size);
        // Keys and values are stored interleaved in the table.
        int keyIndex = index + index;
        Object[] table = immutableEntrySet.table;
        Object key = table[keyIndex];
        // getClass() makes a null slot throw NullPointerException instead of producing an entry
        // that holds null.
        key.getClass();
        Object value = table[keyIndex + 1];
        value.getClass();
        // A new entry object is built on every call.
        return new AbstractMap.SimpleImmutableEntry(key, value);
    }

    @Override
    public final int size() {
        return this.backing.size;
    }
}
