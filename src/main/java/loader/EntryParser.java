package loader;

import java.io.InputStream;
import java.util.Collection;

/**
 * Parses a metadata file into its entries.
 */
public interface EntryParser {
    Collection parse(InputStream input);
}
