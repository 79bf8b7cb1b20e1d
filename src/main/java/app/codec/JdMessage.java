package app.codec;

/**
 * What EncoderForJdType takes; nothing here reads its fields.
 */
public final class JdMessage {
}
