package vision.internal;

/**
 * The base of a detector's options.
 */
public abstract class BaseOptions {
}
