/*
 * Key extractor that keys entries by their name string.
 */
package app.cards;

import data.MetadataEntry;

public final class NameExtractor implements KeyedStore.KeyExtractor {
    @Override
    public String extract(MetadataEntry msg) {
        return msg.name;
    }
}
