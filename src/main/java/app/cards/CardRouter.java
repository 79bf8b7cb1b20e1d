/*
 * Sends each added entry into one of two KeyedStore indexes it owns, an Integer-keyed id index and
 * a String-keyed name index, choosing the target from the entry's name.
 */
package app.cards;

import data.MetadataEntry;

public final class CardRouter implements Sink {
    public final KeyedStore<Integer> idIndex;
    public final KeyedStore<String> nameIndex;

    public CardRouter() {
        KeyedStore.KeyExtractor idExtractor = new IdExtractor();
        this.idIndex = new KeyedStore(idExtractor);

        KeyedStore.KeyExtractor nameExtractor = new NameExtractor();
        this.nameIndex = new KeyedStore(nameExtractor);
    }

    @Override
    public void add(MetadataEntry msg) {
        KeyedStore<String> nameIdx = nameIndex;
        // The name index's own extractor reads the name; a null name makes name.equals throw
        // NullPointerException, so such an entry reaches neither index.
        String name = nameIdx.keyExtractor.extract(msg);
        Sink dispatch;
        // Entries named "001" are indexed by id, all others by name.
        if (!name.equals("001")) {
            dispatch = nameIdx;
        } else {
            dispatch = idIndex;
        }
        dispatch.add(msg);
    }
}
