/*
 * A ListMultimapBase built with a fresh ListSupplier; it adds no state of its own.
 */
package app.codec;

public final class EncoderRegistry extends ListMultimapBase
{
    public EncoderRegistry() {
        super(new ListSupplier());
    }
}
