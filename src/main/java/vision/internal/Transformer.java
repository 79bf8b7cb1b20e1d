package vision.internal;

/**
 * Turns one value into another.
 */
public interface Transformer {
}
