package app.codec;

/**
 * What a StateHolder is built from.
 */
public final class StateHolderBuilder {
    /** A ContentValue. */
    public Object state;
}
