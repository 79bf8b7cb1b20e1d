package components;

import java.util.Set;

import provider.ValueProvider;

/**
 * A container of components, looked up by type or key.
 */
public interface ComponentLookup {
    <T> T get(Class<T> type);

    <T> Set<T> getAll(ComponentKey<T> key);

    <T> ValueProvider<T> getProvider(Class<T> type);

    <T> T getByKey(ComponentKey<T> key);
}
