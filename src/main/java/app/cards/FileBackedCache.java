/*
 * Loads named files into one shared sink, once per name that loads successfully. load opens a
 * stream for the name through the StreamSource, parses it into entries, feeds each entry to the
 * sink in order, and only then records the name in loaded. Later calls for a recorded name skip
 * straight to returning the same sink, which keeps accumulating entries from every name loaded.
 */
package app.cards;

import data.EntrySource;
import data.MetadataEntry;

import java.io.InputStream;
import java.util.Collection;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

import loader.EntryParser;
import loader.StreamSource;

public final class FileBackedCache<T extends Sink> {

    public final EntrySource source;
    public final EntryParser parser;
    public final T sink;
    /**
     * Used as a set of finished names: each key maps to itself.
     */
    public final ConcurrentHashMap loaded;

    public FileBackedCache(StreamSource source, EntryParser parser, Sink sink) {
        this.source = source;
        this.parser = parser;
        this.sink = (T) sink;
        this.loaded = new ConcurrentHashMap();
    }

    public final T load(final String name) {
        // The lock-free check keeps repeat calls cheap, and the second check under the lock stops
        // two threads from parsing the same name twice.
        if (!loaded.containsKey(name)) {
            synchronized (this) {
                if (!loaded.containsKey(name)) {
                    Collection parsed;
                    try {
                        StreamSource fnInput = (StreamSource) source;
                        InputStream input = fnInput.open(name);
                        parsed = parser.parse(input);

                    } catch (IllegalArgumentException | IllegalStateException e) {
                        throw new IllegalStateException("Failed to read file " + name, e);
                    }
                    Iterator iter = parsed.iterator();
                    T sink = (T) this.sink;
                    Object element;
                    while (iter.hasNext()) {
                        element = iter.next();
                        sink.add((MetadataEntry) element);
                    }
                    // Marked only after every entry was added, so a parse failure leaves the name
                    // unmarked and the next load tries again, while entries already added stay in
                    // the sink.
                    this.loaded.put(name, name);
                }
            }
        }
        return (T) sink;
    }
}
