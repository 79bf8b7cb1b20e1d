/*
 * Read-only list view that maps index i to elements[offset + 2*i] and reports the stored length as
 * its size, not the array's length.
 */
package app.encoding;

import java.util.Objects;

/**
 * A {@link Locales} over every other element of an array, starting at an offset.
 */
public final class ArrayRange extends Locales {
    public final transient Object[] elements;
    public final transient int offset;
    public final transient int length;

    public ArrayRange(Object[] elements, int offset, int length) {
        this.elements = elements;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final Object get(int index) {
        androidx.compose.ui.node.l_2.d(index, length);
        // With offset 1, index 2 reads elements[5]; a null slot there throws NullPointerException.
        int i = index + index;
        Object obj = this.elements[i + offset];
        Objects.requireNonNull(obj);
        return obj;
    }

    @Override
    public final int size() {
        return length;
    }
}
