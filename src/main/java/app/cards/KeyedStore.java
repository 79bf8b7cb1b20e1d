/*
 * Index of entries in a ConcurrentHashMap, keyed by whatever its KeyExtractor returns for each
 * entry.
 */
package app.cards;

import data.MetadataEntry;

import java.util.concurrent.ConcurrentHashMap;

public final class KeyedStore<T> implements Sink {

    public final KeyExtractor<T> keyExtractor;
    public final ConcurrentHashMap index;

    public KeyedStore(KeyExtractor<T> keyExtractor) {
        this.keyExtractor = keyExtractor;
        this.index = new ConcurrentHashMap();
    }

    public interface KeyExtractor<T> {
        T extract(MetadataEntry entry);
    }

    @Override
    public final void add(MetadataEntry msg) {
        Object key = keyExtractor.extract(msg);
        // A later entry with the same key replaces the earlier one; ConcurrentHashMap rejects a
        // null key with NullPointerException.
        this.index.put(key, msg);
    }
}
