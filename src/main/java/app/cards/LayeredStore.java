/*
 * Pairs a prefixed key formatter with a file-backed cache whose sink is a fresh CardRouter, so
 * entries from loaded files are split into that router's id and name indexes.
 */
package app.cards;

import loader.EntryParser;
import loader.StreamSource;

public final class LayeredStore implements Store {

    public final KeyFormatter primary;
    public final FileBackedCache secondary;

    public LayeredStore(PrefixedKeyFormatter primary, StreamSource source, EntryParser parser) {
        Sink router = new CardRouter();
        this.primary = primary;
        this.secondary = new FileBackedCache(source, parser, router);
    }
}
