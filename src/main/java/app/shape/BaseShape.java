package app.shape;

/**
 * The base of the shape states that describe one drawn segment.
 */
public abstract class BaseShape {
}
