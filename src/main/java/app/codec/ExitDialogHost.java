package app.codec;

/**
 * The values that a RequestCache collects for one RequestKey: a list of Long values under each key.
 */
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ExitDialogHost implements MultiValueMap {
    private final HashMap<Object, List<Long>> valuesByKey = new HashMap<>();

    @Override
    public Map asMap() {
        return valuesByKey;
    }

    @Override
    public boolean insertEntry(Object key, Long value) {
        List<Long> values = valuesByKey.get(key);
        if (values == null) {
            values = new ArrayList<>();
            valuesByKey.put(key, values);
        }
        return values.add(value);
    }

    @Override
    public Set keySet() {
        return valuesByKey.keySet();
    }
}
