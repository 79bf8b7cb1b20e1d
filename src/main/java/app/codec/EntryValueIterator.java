/*
 * A MappingIterator over map entries whose transform returns each entry's value; a non-entry
 * element throws ClassCastException.
 */
package app.codec;

import java.util.Iterator;
import java.util.Map;

public final class EntryValueIterator extends MappingIterator {
    public EntryValueIterator(Iterator iterator) {
        super(iterator, 0);
    }

    @Override
    public final Object transform(Object obj) {
        return ((Map.Entry) obj).getValue();
    }
}
