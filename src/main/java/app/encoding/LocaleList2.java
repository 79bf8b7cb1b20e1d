/*
 * Keeps the given array by reference without copying it; only its first count slots are elements,
 * so size, get and internalArrayEnd all stop at count.
 */
package app.encoding;

/**
 * The first count elements of an array, as a list that does not change.
 */
public final class LocaleList2 extends Locales {
    public static final LocaleList2 EMPTY = new LocaleList2(new Object[0], 0);

    private final Object[] elements;
    private final int count;

    public LocaleList2(Object[] elements, int count) {
        this.elements = elements;
        this.count = count;
    }

    @Override
    public Object get(int index) {
        androidx.compose.ui.node.l_2.d(index, count);
        return elements[index];
    }

    @Override
    public int size() {
        return count;
    }

    /**
     * Returns the backing array itself, so readers must stop at internalArrayEnd, not the array's
     * length.
     */
    @Override
    public Object[] internalArray() {
        return elements;
    }

    @Override
    public int internalArrayStart() {
        return 0;
    }

    @Override
    public int internalArrayEnd() {
        return count;
    }
}
