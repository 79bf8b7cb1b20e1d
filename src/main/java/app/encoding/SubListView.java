/*
 * Presents a window of size elements of a parent Locales list starting at offset, translating
 * every index into the parent's and sharing the parent's backing array.
 */
package app.encoding;

import androidx.compose.ui.node.l_2;

public final class SubListView extends Locales {
    public final Locales parent;
    public final transient int offset;
    public final transient int size;

    public SubListView(Locales parent, int offset, int size) {
        this.parent = parent;
        this.offset = offset;
        this.size = size;
    }

    @Override
    public final int internalArrayEnd() {
        // For example, a parent starting at 2 with offset 3 and size 4 gives start 5 and end 9.
        return parent.internalArrayStart() + offset + size;
    }

    @Override
    public final int internalArrayStart() {
        return parent.internalArrayStart() + offset;
    }

    @Override
    public final Object get(int index) {
        l_2.d(index, size);
        // The index and size go to l_2.d first; then, with offset 3, get(1) reads parent.get(4).
        return parent.get(index + offset);
    }

    @Override
    public final Object[] internalArray() {
        return parent.internalArray();
    }

    @Override
    public final Locales subList(int fromIndex, int toIndex) {
        l_2.e(fromIndex, toIndex, size);
        // The bounds shift by offset and the parent builds the result, so views never nest:
        // subList(1, 3) with offset 3 becomes parent.subList(4, 6).
        return parent.subList(fromIndex + offset, toIndex + offset);
    }

    @Override
    public final int size() {
        return size;
    }
}
