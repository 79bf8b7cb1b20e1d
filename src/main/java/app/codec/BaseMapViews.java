/*
 * Abstract map base that builds its entry-set and values views on first request and returns the
 * same cached view objects on every later call.
 */
package app.codec;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.Set;

public abstract class BaseMapViews extends AbstractMap {
    /**
     * Transient, so Java serialization skips the cached views and they are rebuilt on first use.
     */
    public transient EntrySetView entrySetView;
    public transient MapValuesCollection valuesView;

    @Override
    public final Set entrySet() {
        EntrySetView entrySetView = this.entrySetView;
        if (entrySetView != null) {
            return entrySetView;
        }
        // Precondition: every concrete subclass must be a BackingMap, or this cast throws
        // ClassCastException.
        BackingMap backingMap = (BackingMap) this;
        return this.entrySetView = new EntrySetView(backingMap);
    }

    @Override
    public final Collection values() {
        MapValuesCollection mapValuesCollection = this.valuesView;
        if (mapValuesCollection != null) {
            return mapValuesCollection;
        }
        MapValuesCollection mapValuesCollection2 = new MapValuesCollection(this);
        this.valuesView = mapValuesCollection2;
        return mapValuesCollection2;
    }
}
