/*
 * Iterator over a CompactMap that yields, for each index it visits, the element at that index of
 * the map's values array.
 */
package app.codec;

public final class IndexedValueView extends CompactMapIterator {
    public final CompactMap map;

    public IndexedValueView(CompactMap compactMap) {
        super(compactMap);
        this.map = compactMap;
    }

    @Override
    public final Object outputAt(int index) {
        Object[] values = this.map.values;
        values.getClass();
        return values[index];
    }
}
