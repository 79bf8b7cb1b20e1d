/*
 * Key extractor that keys entries by their integer id field.
 */
package app.cards;

import data.MetadataEntry;

public final class IdExtractor implements KeyedStore.KeyExtractor {
    @Override
    public Integer extract(MetadataEntry msg) {
        return msg.id;
    }
}
