/*
 * Extends ValueStore with a map view, a key set and insertion of an object keyed to a Long.
 */
package app.codec;

import java.util.Map;
import java.util.Set;

public interface MultiValueMap extends ValueStore {
    Map asMap();

    boolean insertEntry(Object obj, Long l);

    Set keySet();
}
