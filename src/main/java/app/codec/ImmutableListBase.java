/*
 * Gives read-only lists a bulk copy and a list iterator, both reading through get and size, so a
 * subclass supplies only those two.
 */
package app.codec;

/**
 * A list that does not change once built.
 */
import java.util.AbstractList;
import java.util.NoSuchElementException;

public abstract class ImmutableListBase extends AbstractList {
    /** Copies the elements into array from offset; returns the index after the last one. */
    public int copyIntoArray(int offset, Object[] array) {
        // array must hold offset + size slots: size 3 at offset 2 fills slots 2 to 4 and returns
        // 5.
        int size = size();
        for (int i = 0; i < size; i++) {
            array[offset + i] = get(i);
        }
        return offset + size;
    }

    @Override
    public ReadOnlyIterator listIterator(final int start) {
        // start is checked against size() before the cursor takes it.
        OnBoardingVideoLaunchBlock.checkPositionIndex(start, size());
        return new ReadOnlyIterator() {
            // cursor is the index next() returns; previous() steps back first, so next then
            // previous give the same element.
            private int cursor = start;

            @Override
            public boolean hasNext() {
                // size() is read on each call, not captured when the iterator is made.
                return cursor < size();
            }

            @Override
            public boolean hasPrevious() {
                return cursor > 0;
            }

            @Override
            public Object next() {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                return get(cursor++);
            }

            @Override
            public Object previous() {
                if (!hasPrevious()) {
                    throw new NoSuchElementException();
                }
                return get(--cursor);
            }

            @Override
            public int nextIndex() {
                return cursor;
            }

            @Override
            public int previousIndex() {
                return cursor - 1;
            }
        };
    }
}
