package loader;

import java.io.InputStream;

import data.EntrySource;

/**
 * Opens a named metadata file.
 */
public interface StreamSource extends EntrySource {
    InputStream open(String name);
}
