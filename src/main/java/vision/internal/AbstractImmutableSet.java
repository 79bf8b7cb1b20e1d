/*
 * Immutable set base whose equality and hash code follow the java.util.Set contract, so it can
 * compare equal to any Set that holds the same elements.
 */
package vision.internal;

import java.util.Iterator;
import java.util.Set;

public abstract class AbstractImmutableSet extends AbstractImmutableCollection implements Set {
    public transient PageState asListView;

    /**
     * Equal sizes plus containsAll decide equality, so {a, b} equals any two-element Set
     * containing a and b. A NullPointerException or ClassCastException from containsAll counts as
     * unequal.
     */
    @Override
    public final boolean equals(Object o) {
        if (o == this) return true;
        if (o instanceof Set) {
            Set<?> other = (Set<?>) o;
            try {
                return size() == other.size() && containsAll(other);
            } catch (NullPointerException | ClassCastException error) {
                return false;
            }
        }
        return false;
    }

    /**
     * Sums the element hash codes, counting null as 0 and letting int overflow wrap. This matches
     * Set.hashCode, so equal sets get equal hashes.
     */
    @Override
    public final int hashCode() {
        Iterator<?> it = iterator();
        int hash = 0;
        while (it.hasNext()) {
            Object element = it.next();
            hash += element != null ? element.hashCode() : 0;
        }
        return hash;
    }
}
