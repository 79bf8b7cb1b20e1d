package app.codec;

/**
 * Walks a CompactMap's entries, each as a key with its value.
 */
public final class CompactMapEntryIterator extends CompactMapIterator {
    private final CompactMap map;

    public CompactMapEntryIterator(CompactMap map) {
        super(map);
        this.map = map;
    }

    @Override
    public Object outputAt(int index) {
        return new MapEntry(map.keys[index], map.values[index]);
    }
}
