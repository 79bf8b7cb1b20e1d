/*
 * ImmutableList subclass marked RandomAccess, built by passing four nulls to its parent
 * constructor.
 */
package vision.internal;

import java.util.RandomAccess;

public final class EmptyRandomAccessList extends ImmutableList implements RandomAccess {
    protected EmptyRandomAccessList() {
        super(null, null, null, null);
    }
}
