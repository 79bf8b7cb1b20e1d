package components;

import java.util.Set;

/**
 * A component container as the registrars see it: besides lookups, every component registered
 * under a key.
 */
public interface ProviderLoginFragment extends ComponentLookup {
    <T> Set<T> setOf(ComponentKey<T> key);
}
