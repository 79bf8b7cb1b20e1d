package app.encoding;

/**
 * A list that does not change once built.
 */
import java.util.AbstractList;

public abstract class Locales extends AbstractList {
    /** An iterator over no elements. */
    public static final EncodedListView EMPTY_VIEW = new EncodedListView(new ArrayRange(new Object[0], 0, 0), 0);

    /** The array that holds the elements, or null when they are not kept in one. */
    public Object[] internalArray() {
        return null;
    }

    public int internalArrayStart() {
        throw new UnsupportedOperationException();
    }

    public int internalArrayEnd() {
        throw new UnsupportedOperationException();
    }

    /** Copies the elements into dst from its start; returns how many. */
    public int copyIntoArray(Object[] dst) {
        int count = 0;
        for (Object element : this) {
            dst[count++] = element;
        }
        return count;
    }

    @Override
    public Locales subList(int fromIndex, int toIndex) {
        androidx.compose.ui.node.l_2.e(fromIndex, toIndex, size());
        return new SubListView(this, fromIndex, toIndex - fromIndex);
    }
}
