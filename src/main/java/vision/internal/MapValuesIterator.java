/*
 * Adapts an iterator over Map.Entry objects into one that yields each entry's value.
 */
package vision.internal;

import java.util.Iterator;
import java.util.Map;

public final class MapValuesIterator extends iterators.TransformIterator {
    public MapValuesIterator(Iterator backingIterator) {
        super(backingIterator, 1);
    }

    @Override
    public final Object transform(Object mapEntry) {
        return ((Map.Entry) mapEntry).getValue();
    }
}
