/*
 * Records the map's metadata and a start index when built. Each call to next compares metadata
 * before anything else, so any counted change, such as clear adding 32, fails even once the walk
 * is over. It then hands the index to outputAt and steps on.
 */
package app.codec;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Walks a CompactMap's entries by index, giving outputAt of each; fails when the map changed meanwhile.
 */
public abstract class CompactMapIterator implements Iterator {
    private final CompactMap owner;
    private final int expectedMetadata;
    private int currentIndex;

    public CompactMapIterator(CompactMap owner) {
        this.owner = owner;
        this.expectedMetadata = owner.metadata;
        // -1 marks that no entry is left, so an empty map starts out exhausted.
        this.currentIndex = owner.size() == 0 ? -1 : 0;
    }

    public abstract Object outputAt(int index);

    @Override
    public final boolean hasNext() {
        return currentIndex >= 0;
    }

    @Override
    public final Object next() {
        if (owner.metadata != expectedMetadata) {
            throw new ConcurrentModificationException();
        }
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        Object result = outputAt(currentIndex);
        // Stops at count: with count 3, index 2 turns to -1 after its entry is returned.
        currentIndex = currentIndex + 1 < owner.count ? currentIndex + 1 : -1;
        return result;
    }
}
