package registry;

import java.util.Set;

import provider.ValueProvider;

/**
 * The models registered with the app, each through an Entry that provides it.
 */
public final class ModelRegistry {
    public final Set<Entry> entries;

    public ModelRegistry(Set<Entry> entries) {
        this.entries = entries;
    }

    public static final class Entry {
        public final ValueProvider<?> provider;

        public Entry(ValueProvider<?> provider) {
            this.provider = provider;
        }
    }
}
