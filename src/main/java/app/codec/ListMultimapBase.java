/*
 * List-backed multimap base whose createWrapper wraps the key's stored collection, or a new
 * ArrayList of capacity three when the key is absent, choosing the random-access wrapper for
 * RandomAccess lists.
 */
package app.codec;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.RandomAccess;

public class ListMultimapBase extends MultiMapBase implements ListMultimap {
    @Override
    public final WrappedCollection createWrapper(Object obj) {
        Collection collection = (Collection) this.map.get(obj);
        // Assumes stored collections are Lists; a null entry casts fine and is replaced below.
        List list = (List) collection;
        if (collection == null) {
            list = new ArrayList(3);
        }
        return list instanceof RandomAccess ? new WrappedRandomAccessList(this, obj, list, null) : new WrappedCollection(this, obj, list, null);
    }

    protected ListMultimapBase() {
        super(null);
    }

    protected ListMultimapBase(ListSupplier listSupplier) {
        this();
    }
}
