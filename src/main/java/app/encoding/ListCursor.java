/*
 * Walks a fixed number of positions in both directions and leaves element lookup to subclasses
 * through getElement. The cursor sits between elements: next reads the slot at cursor and then
 * advances, while previous steps back and then reads, so alternating the two calls returns the
 * same element.
 */
package app.encoding;

import java.util.NoSuchElementException;

public abstract class ListCursor extends BaseIterator {
    public final int size;
    public int cursor;

    public ListCursor(int size, int cursor) {
        if (cursor < 0 || cursor > size) {
            // The cursor may equal size, which places it after the last element; size 3 accepts
            // cursors 0 through 3 and rejects 4 or -1.
            throw new IndexOutOfBoundsException(androidx.compose.ui.node.l_2.f(cursor, size, "index"));
        }
        this.size = size;
        this.cursor = cursor;
    }

    @Override
    public final boolean hasNext() {
        return this.cursor < this.size;
    }

    @Override
    public final boolean hasPrevious() {
        return this.cursor > 0;
    }

    @Override
    public final Object next() {
        if (hasNext()) {
            return getElement(this.cursor++);
        }
        throw new NoSuchElementException();
    }

    @Override
    public final int nextIndex() {
        return this.cursor;
    }

    @Override
    public final Object previous() {
        if (hasPrevious()) {
            return getElement(--this.cursor);
        }
        throw new NoSuchElementException();
    }

    @Override
    public final int previousIndex() {
        return this.cursor - 1;
    }

    public abstract Object getElement(int i);
}
