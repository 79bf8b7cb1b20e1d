/*
 * Transformer subtype declaring convert, which maps any object to an ImmutableList.
 */
package vision.internal;

public interface Converter extends Transformer {
    ImmutableList convert(Object object);
}
