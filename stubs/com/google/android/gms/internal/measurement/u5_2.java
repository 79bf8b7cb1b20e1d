// The shrunk name of Guava's Sets as shaded in Play services measurement (g removeAllImpl); not served, so written
// out here.
package com.google.android.gms.internal.measurement;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public final class u5_2 {
    private u5_2() {
    }

    /** Removes every element of collection from set; true when set changed. */
    public static boolean g(Set set, Collection collection) {
        boolean changed = false;
        if (collection instanceof Set && collection.size() > set.size()) {
            for (Iterator it = set.iterator(); it.hasNext(); ) {
                if (collection.contains(it.next())) {
                    it.remove();
                    changed = true;
                }
            }
        } else {
            for (Object element : collection) {
                changed |= set.remove(element);
            }
        }
        return changed;
    }
}
