package app.reflect;

/**
 * What a Resolver produces: the description of one declaration.
 */
public interface Descriptor {
}
