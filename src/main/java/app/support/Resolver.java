package app.support;

/**
 * Resolves a language tag.
 */
public interface Resolver {
}
