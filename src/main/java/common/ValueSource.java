package common;

/**
 * Gives one value on request.
 */
public interface ValueSource {
    Object get();
}
