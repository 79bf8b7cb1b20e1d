package common;

/**
 * Supplies one value on request.
 */
public interface ValueSupplier {
    Object supply();
}
