/*
 * Adapts a stored selectionOwner object to java.util.Comparator. Each compared pair goes, with
 * that object, to SelectionRegistrarImpl.a, and its int is returned unchanged.
 */
package androidx.compose.foundation.text.selection;

import java.util.Comparator;

public final class SelectionComparator implements Comparator {
    public final wo.p_2 selectionOwner;

    public SelectionComparator(SelectionRegistrarImpl$a comparison) {
        this.selectionOwner = comparison;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        return SelectionRegistrarImpl.a(this.selectionOwner, obj, obj2);
    }
}
