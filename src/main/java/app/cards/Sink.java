/*
 * Single-method receiver of entries, implemented by KeyedStore and CardRouter so either can back a
 * FileBackedCache.
 */
package app.cards;

import data.MetadataEntry;

public interface Sink {
    void add(MetadataEntry entry);
}
