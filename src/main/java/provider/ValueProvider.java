package provider;

/**
 * Provides a value when asked, possibly a new one each time.
 */
public interface ValueProvider<T> {
    T get();
}
