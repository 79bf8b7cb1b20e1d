package app.codec;

/**
 * The context that an encoder writes a value into.
 */
public interface EncoderContext {
}
